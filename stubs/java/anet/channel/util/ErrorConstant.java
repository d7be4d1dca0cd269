// Stand-in for the Alibaba networksdk (anet.channel.util.ErrorConstant): not served; the message for a request status code.
package anet.channel.util;

public class ErrorConstant {
    public static String getErrMsg(int code) {
        if (code >= 200 && code < 300) {
            return "success";
        }
        switch (code) {
            case -200:
                return "no network";
            case -202:
                return "request timeout";
            case -204:
                return "request cancelled";
            default:
                return code > 0 ? "http status " + code : "unknown error";
        }
    }
}
