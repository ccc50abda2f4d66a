/*
 * Receives the outcome of a permission request: one method for granted, one for refused.
 */
package com.jalrarel.translator.modules.permissions;

import java.io.Serializable;

public interface PermissionCallback extends Serializable {

	void permissionGranted();

	void permissionRefused();
}
