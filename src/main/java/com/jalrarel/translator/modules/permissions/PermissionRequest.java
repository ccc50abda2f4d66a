package com.jalrarel.translator.modules.permissions;

import java.util.ArrayList;
import java.util.Random;

public class PermissionRequest {

	private static Random random;
	private int requestCode;
	private PermissionCallback permissionCallback;

	/**
	 * Key used to look up a pending request by its request code
	 */
	public PermissionRequest(int requestCode) {
		this.requestCode = requestCode;
	}

	/**
	 * A new request with a random request code (FragmentActivity accepts
	 * only the lower 16 bits)
	 */
	public PermissionRequest(ArrayList<String> permissions,
	                         PermissionCallback permissionCallback) {
		this.permissionCallback = permissionCallback;
		if (random == null) {
			random = new Random();
		}
		this.requestCode = random.nextInt(255);
	}

	public int getRequestCode() {
		return requestCode;
	}

	public PermissionCallback getPermissionCallback() {
		return permissionCallback;
	}

	@Override
	public boolean equals(Object object) {
		if (object == null) {
			return false;
		}
		if (object instanceof PermissionRequest) {
			return ((PermissionRequest) object).requestCode == this.requestCode;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return requestCode;
	}
}
