/*
 * Declares a detector that can be loaded, report whether it can run, and scan one image.
 */
package vision.barcode;

import errors.MlKitException;

import image.InputImage;

import java.util.ArrayList;

public interface BarcodeDetector {
    void load();

    boolean isOperational() throws MlKitException;
    ArrayList detect(InputImage inputImage) throws MlKitException;

}
