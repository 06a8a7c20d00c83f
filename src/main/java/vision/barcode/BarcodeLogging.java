/*
 * Maps format bit codes and value type numbers to their enums, and lists the formats that scanner
 * options request.
 */
package vision.barcode;

import internal.BarcodeFormat;
import internal.BarcodeValueType;
import internal.EnumListBuilder;

import java.util.HashMap;
import java.util.List;

import options.BarcodeScannerOptions;

public final class BarcodeLogging {
    public static final HashMap formatMap = new HashMap();
    public static final HashMap valueTypeMap = new HashMap();

    static {
        BarcodeFormat[] formats = BarcodeFormat.values();
        for (int i = 1; i < formats.length; i++) {
            // FORMAT_UNKNOWN is skipped and index i gets code 1<<(i-1), so FORMAT_EAN_13 at index
            // 6 gets 32 and FORMAT_QR_CODE at index 9 gets 256.
            formatMap.put(1 << (i - 1), formats[i]);
        }
        for (BarcodeValueType valueType : BarcodeValueType.values()) {
            valueTypeMap.put(valueType.ordinal(), valueType);
        }
    }

    public static List toOptionsLog(BarcodeScannerOptions options) {
        EnumListBuilder builder = new EnumListBuilder();
        // Walks the 13 codes upward, so the list follows code order: formats 288 (256|32) gives
        // [FORMAT_EAN_13, FORMAT_QR_CODE], and 0 gives all 13; bits above 4096 are ignored.
        for (int code = 1; code <= 4096; code <<= 1) {
            if (options.formats == 0 || (options.formats & code) != 0) {
                builder.add(formatMap.get(code));
            }
        }
        return builder.build();
    }
}
