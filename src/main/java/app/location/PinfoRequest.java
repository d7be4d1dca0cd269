/*
 * Builds a request body of the form {"pinfo":"...","els":[...]}. The incoming bytes become the els
 * array content, and a formatted info string passed through the CipherStage becomes pinfo. The
 * chained request is handed to the Request superclass. The format pattern is stored encoded and is
 * decoded with CodecUtils on each build.
 */
package app.location;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 组装json数据包{@code {"pinfo":"","els":[]}}
 */
public final class PinfoRequest extends Request {
    public PinfoRequest(Context context, Request chainedReq, CipherStage codec,
                        String encodedFormat, Object... arguments) {
        super(chainedReq);
        this.context = context;
        this.pattern = encodedFormat;
        this.codec = codec;
        this.args = arguments;
    }

    @Override
    public final byte[] buildPayload(byte[] output)
        throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException,
        IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException,
        InvalidKeySpecException {
        // Null or empty element text returns null instead of a body with an empty els array.
        final String els = CodecUtils.bytesToString(output);
        if(TextUtils.isEmpty(els))
            return null;
        final String pinfo = formatPattern();
        // els is inserted as-is between the brackets, so it must already be comma-separated JSON
        // values: "{a},{b}" yields "els":[{a},{b}]. The processed pinfo is placed between quotes
        // without escaping, so the JSON parses only if it has no quotes or backslashes.
        return CodecUtils.stringToBytes("{" +
                '"' +
                "pinfo" +
                '"' +
                ':' +
                '"' +
                CodecUtils.bytesToString(codec.process(CodecUtils.stringToBytes(pinfo))) +
                '"' +
                ',' +
                '"' +
                "els" +
                '"' +
                ':' +
                '[' +
                els +
                "]}");
    }

    public final String formatPattern() {
        String pinfo;
        try {
            // A decoding or formatting failure, such as too few args for the pattern, is reported
            // and gives an empty pinfo, so the body is still built.
            pinfo = String.format(CodecUtils.decodeString(pattern),args);
        } catch (Throwable t) {
            t.printStackTrace();
            CrashReporter.reportError(t, "ofm", "gpj");
            pinfo = "";
        }
        return pinfo;
    }

    public String pattern;
    public CipherStage codec;
    public Object[] args;
    public Context context;
}
