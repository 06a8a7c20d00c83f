package internal;

/**
 * After FORMAT_UNKNOWN, in the order of their codes: FORMAT_CODE_128 is 1 and each next code
 * doubles, up to FORMAT_AZTEC at 4096.
 */
public enum BarcodeFormat {
    /**
     * Ordinal 0 has no code bit; BarcodeLogging maps only the entries after it.
     */
    FORMAT_UNKNOWN,
    FORMAT_CODE_128,
    FORMAT_CODE_39,
    FORMAT_CODE_93,
    FORMAT_CODABAR,
    FORMAT_DATA_MATRIX,
    FORMAT_EAN_13,
    FORMAT_EAN_8,
    FORMAT_ITF,
    FORMAT_QR_CODE,
    FORMAT_UPC_A,
    FORMAT_UPC_E,
    FORMAT_PDF417,
    FORMAT_AZTEC
}
