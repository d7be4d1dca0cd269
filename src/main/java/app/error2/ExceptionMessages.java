/*
 * Maps an AppException's integer type to a string resource ID for an error message; a null
 * exception throws on the first getType call.
 */
package app.error2;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.audio.exception.AppException;

/**
 * 依 AppException 的 type 取得對應的錯誤訊息字串資源
 */
public class ExceptionMessages {
    /**
     * 錯誤碼轉換
     *
     * @param exception AppException
     * @return 錯誤訊息的字串資源 ID
     */
    public static int getErrorMessageRes(AppException exception) {
        // The codes are tested in turn, so type 3 fails the first two checks and returns the
        // data-source message.
        if (exception.getType() == 1) {
            return R.string.error_invalid_output_file;
        }
        if (exception.getType() == 2) {
            return R.string.error_failed_to_init_recorder;
        }
        if (exception.getType() == 3) {
            return R.string.error_player_data_source;
        }
        if (exception.getType() == 4) {
            return R.string.error_permission_denied;
        }
        // Any other code, including 0 or a negative value, falls through to the generic unknown
        // message.
        return R.string.error_unknown;
    }

}
