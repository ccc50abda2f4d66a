/*
 * Stand-in for Android-Image-Cropper's CropImageView: only the two option enums that
 * CropImage.ActivityBuilder takes. The stand-in has no cropping view.
 */
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    private CropImageView() {
    }

    public enum Guidelines {
        ON
    }

    public enum CropShape {
        RECTANGLE
    }
}
