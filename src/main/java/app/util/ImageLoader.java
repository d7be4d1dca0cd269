package app.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.evvofen.yumeng.R;

import O0Oou3007OO.u300700oOOo;
import oOO080O8.Oo0_2;
import app.transform.u3007Ooo;
import app.ui.u3007O8O00oou3007;

public class ImageLoader {

    public static Oo0_2 defaultAvatarOptions() {
        return Oo0_2.〇〇00(R.mipmap.default_avatar);
    }

    public static Oo0_2 roundedCornerOptions() {
        return Oo0_2.〇08O(new u3007Ooo(10, 3));
    }


    public static void loadWithSignature(Activity activity, String url, ImageView imageView, int round){
        com.bumptech.glide.O8u3007oO8u300788.OoO08o(activity)
                .〇oO00O(url)
                .OO880(new u3007O8O00oou3007(round))
                .O8〇oO8〇88(Oo0_2.〇〇00(R.mipmap.icon_jzsb))
                .〇O(u300700oOOo.〇Ooo)
                .OO0O(imageView);
    }

    public static void loadWithContext(Context context, String url, ImageView imageView){
        com.bumptech.glide.O8u3007oO8u300788.O〇0O8Oo(context)
                .〇oO00O(url)
                .O8〇oO8〇88(Oo0_2.〇〇00(R.mipmap.icon_jzsb))
                .〇O(u300700oOOo.〇Ooo)
                .OO0O(imageView);
    }

    public static void loadIcon(Activity activity, String url, ImageView imageView){
        com.bumptech.glide.O8u3007oO8u300788.OoO08o(activity)
                .〇oO00O(url)
                .O8〇oO8〇88(Oo0_2.〇〇00(R.mipmap.icon_jzsb))
                .〇O(u300700oOOo.〇Ooo)
                .OO0O(imageView);
    }

    public static void loadQrCode(Activity activity, String url, ImageView imageView){
        com.bumptech.glide.O8u3007oO8u300788.OoO08o(activity)
                .〇oO00O(url)
                .O8〇oO8〇88(Oo0_2.〇〇00(R.mipmap.add_wx_qcode_icon))
                .O8〇oO8〇88(Oo0_2.〇〇88o8〇〇o(R.mipmap.add_wx_qcode_icon))
                .〇O(u300700oOOo.〇Ooo)
                .OO0O(imageView);
    }
}
