/*
 * Bundles a request outcome: the raw response, the exception if any, and open slots for a title,
 * untyped items, named extra values and a more-parts flag.
 */
package com.jalrarel.translator.api.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ATAPIResponse {


    public Object response;
    public Exception exception;
    public int error;
    public boolean hasNextPart;
    public String title;
    public ArrayList items = new ArrayList();

    public Map<String, Object> infomation = new HashMap<>();

    public ATAPIResponse(Object response, Exception exception) {
        this.title = "";
        this.response = response;
        this.exception = exception;
        // error comes only from the exception: 1 when one was passed, 0 when it is null; title
        // starts empty rather than null.
        if (exception != null)
            this.error = 1;
        else
            this.error = 0;

    }


}
