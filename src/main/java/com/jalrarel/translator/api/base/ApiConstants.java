/*
 * Fixed request settings behind static getters: a charset, the two HTTP method names, two timeout
 * values, and five key names, three of them standard HTTP header names.
 */
package com.jalrarel.translator.api.base;

public class ApiConstants
{

	private static final String charset = "UTF-8";

	private static final String postMethod = "POST";

	private static final String getMethod = "GET";

	/**
	 * Both timeouts hold 60000 and are returned as plain ints with no unit attached.
	 */
	private static final int connectTimeout = 60000;

	private static final int readTimeout = 60000;

	private static final String dataKey = "DATA";

	private static final String urlKey = "URL";

	private static final String cookieKey = "Cookie";

	private static final String userAgentKey = "User-Agent";

	private static final String contentTypeKey = "Content-Type";

	public static String getCharset()
	{
		return charset;
	}

	public static String getPostMethod()
	{
		return postMethod;
	}

	public static String getGetMethod()
	{
		return getMethod;
	}

	public static int getConnectTimeout()
	{
		return connectTimeout;
	}

	public static int getReadTimeout()
	{
		return readTimeout;
	}

	public static String getDataKey()
	{
		return dataKey;
	}

	public static String getUrlKey()
	{
		return urlKey;
	}

	public static String getCookieKey()
	{
		return cookieKey;
	}

	public static String getUserAgentKey()
	{
		return userAgentKey;
	}

	public static String getContentTypeKey()
	{
		return contentTypeKey;
	}
}
