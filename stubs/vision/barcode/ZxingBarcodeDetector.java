// Stand-in for the on-device barcode engine: it hands the image on to ZXing.
package vision.barcode;

import android.graphics.Point;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.WifiParsedResult;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import errors.MlKitException;

import image.InputImage;

import internal.BarcodeParcel;
import internal.EmailParcel;
import internal.GeoPointParcel;
import internal.PhoneParcel;
import internal.SmsParcel;
import internal.UrlParcel;
import internal.WifiParcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import options.BarcodeScannerOptions;

import results.DetectedBarcode;

public final class ZxingBarcodeDetector implements BarcodeDetector {
    /** ZXing's formats in the order of the format codes: 1, 2, 4 ... 4096. */
    private static final List<BarcodeFormat> FORMATS = Arrays.asList(
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODABAR, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8, BarcodeFormat.ITF, BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A,
            BarcodeFormat.UPC_E, BarcodeFormat.PDF_417, BarcodeFormat.AZTEC);

    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private GenericMultipleBarcodeReader reader;

    public ZxingBarcodeDetector(BarcodeScannerOptions options) {
        List<BarcodeFormat> formats = new ArrayList<>();
        for (int i = 0; i < FORMATS.size(); i++) {
            if (options.formats == 0 || (options.formats & (1 << i)) != 0) {
                formats.add(FORMATS.get(i));
            }
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
    }

    @Override
    public void load() {
        reader = new GenericMultipleBarcodeReader(new MultiFormatReader());
    }

    @Override
    public boolean isOperational() {
        return reader != null;
    }

    @Override
    public ArrayList detect(InputImage image) throws MlKitException {
        if (reader == null) {
            throw new MlKitException("Barcode detector is not loaded", 14);
        }
        ArrayList barcodes = new ArrayList();
        Result[] results;
        try {
            // The data's own height, so that ZXing refuses an image the bytes don't fill.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.data,
                    image.width, image.data.length / image.width, 0, 0, image.width, image.height,
                    false);
            results = reader.decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (IllegalArgumentException e) {
            throw new MlKitException(e.getMessage(), 3);
        } catch (NotFoundException e) {
            return barcodes;
        }
        for (Result result : results) {
            barcodes.add(new DetectedBarcode(new ResultAdapter(toParcel(result), 0)));
        }
        return barcodes;
    }

    private static BarcodeParcel toParcel(Result result) {
        BarcodeParcel parcel = new BarcodeParcel();
        parcel.format = 1 << FORMATS.indexOf(result.getBarcodeFormat());
        parcel.rawValue = result.getText();
        parcel.rawBytes = result.getRawBytes();
        ResultPoint[] points = result.getResultPoints();
        parcel.cornerPoints = new Point[points.length];
        for (int i = 0; i < points.length; i++) {
            parcel.cornerPoints[i] = new Point((int) points[i].getX(), (int) points[i].getY());
        }
        ParsedResult parsed = ResultParser.parseResult(result);
        parcel.displayValue = parsed.getDisplayResult();
        parcel.valueType = switch (parsed.getType()) {
            case ADDRESSBOOK -> 1;
            case EMAIL_ADDRESS -> 2;
            case ISBN -> 3;
            case TEL -> 4;
            case PRODUCT -> 5;
            case SMS -> 6;
            case TEXT -> 7;
            case URI -> 8;
            case WIFI -> 9;
            case GEO -> 10;
            case CALENDAR -> 11;
            default -> 0;
        };
        // Only URL, Wi-Fi, geo, phone, SMS and email details are filled in here; contact, calendar
        // and driver-licence codes keep just raw and display values, unlike ML Kit, which fills
        // those too.
        if (parsed instanceof URIParsedResult uri) {
            parcel.url = new UrlParcel();
            parcel.url.title = uri.getTitle();
            parcel.url.url = uri.getURI();
        } else if (parsed instanceof WifiParsedResult wifi) {
            parcel.wifi = new WifiParcel();
            parcel.wifi.ssid = wifi.getSsid();
            parcel.wifi.password = wifi.getPassword();
            String encryption = wifi.getNetworkEncryption();
            parcel.wifi.encryptionType = "WPA".equals(encryption) ? 2 : "WEP".equals(encryption) ? 3 : 1;
        } else if (parsed instanceof GeoParsedResult geo) {
            parcel.geoPoint = new GeoPointParcel();
            parcel.geoPoint.latitude = geo.getLatitude();
            parcel.geoPoint.longitude = geo.getLongitude();
        } else if (parsed instanceof TelParsedResult tel) {
            parcel.phone = new PhoneParcel();
            parcel.phone.number = tel.getNumber();
        } else if (parsed instanceof SMSParsedResult sms) {
            parcel.sms = new SmsParcel();
            parcel.sms.message = sms.getBody();
            parcel.sms.phoneNumber = sms.getNumbers()[0];
        } else if (parsed instanceof EmailAddressParsedResult email) {
            parcel.email = new EmailParcel();
            String[] tos = email.getTos();
            parcel.email.address = tos == null ? null : tos[0];
            parcel.email.subject = email.getSubject();
            parcel.email.body = email.getBody();
        }
        return parcel;
    }
}
