/*
 * Gathers static helpers used across the app. Most of them reach resources, package info and
 * system services through the MyApplication singleton instead of a passed Context. They cover date
 * and duration formatting, decimal-safe arithmetic through BigDecimal, text spans and HTML
 * colouring, bitmap downsampling, Fresco image loading and cache eviction, and input filters for
 * EditText. The avatar helpers work together: loadAvatar builds a URL with buildThumbnailUrl, and
 * when the user has no picture it saves the fetched bitmap to a cache file. It then calls
 * clearImageCache so the view is pointed at that file.
 */
package com.wallet.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.activity.huanxin.conversation.ui.ChatActivity;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    /**
     * An empty or null pattern falls back to year-month-day with 24-hour time. An invalid pattern
     * makes the SimpleDateFormat constructor throw; the exception is printed and an empty string
     * is returned.
     */
    public static String formatDate(long timeInMs, String pattern) {
        String targetDate = "";
        String newPattern = pattern;
        if (TextUtils.isEmpty(newPattern)) {
            newPattern = "yyyy-MM-dd HH:mm:ss";
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(newPattern);
            targetDate = sdf.format(new Date(timeInMs));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return targetDate;
    }

    /**
     * Parses the string as a long and passes it to formatDate unchanged, so formatDate reads it as
     * milliseconds. Non-numeric or null input is caught and gives an empty string.
     */
    public static String formatTimestamp(String timestampInS, String pattern) {
        String targetDate = "";
        try {
            targetDate = formatDate(Long.parseLong(timestampInS), pattern);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return targetDate;
    }

    /**
     * Corrects the text in three independent passes, and each pass writes back into the EditText
     * and moves the cursor to the end. For example, "1.234" has 3 digits after the dot, so it is
     * cut to "1.23". A lone "." becomes "0.". For "007" the leading zeros are stripped to "7", and
     * "000" strips to empty and is reset to "0". "0.5" is left alone because its second character
     * is the dot.
     */
    public void filterDecimalInput(EditText mInputEditText, CharSequence s){
        // 判断小数点后只能输入两位
        if (s.toString().contains(".")) {
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,s.toString().indexOf(".") + 3);
                mInputEditText.setText(s);
                mInputEditText.setSelection(s.length());
            }
        }
        //如果第一个字符是"."自动补 0
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            mInputEditText.setText(s);
            mInputEditText.setSelection(2);
        }

        // 去掉开头多余的 0
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                String spannable = s.toString().replaceFirst("^0+","");
                if (TextUtils.isEmpty(spannable)) {
                    spannable+="0";
                    mInputEditText.setText(spannable);
                }else {
                    mInputEditText.setText(spannable);
                }
                mInputEditText.setSelection(spannable.length());
            }
        }
    }


    /**
     * The address must match as a whole. The local part is letters, digits, underscore, hyphen or
     * dot. After the @ comes either a bracketed three-number dotted prefix or one or more dotted
     * domain labels. It ends in 2 to 4 letters or 1 to 3 digits, with an optional closing bracket.
     * A null argument throws.
     */
    public boolean isEmail(String strEmail) {
        String strPattern =
                "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|"
                        + "(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strEmail);
        return m.matches();
    }

    public static int getVersionCode() {
        // Stays 0 if the package lookup fails.
        int versionCode = 0;
        Context application = MyApplication.getInstance();
        try {
            versionCode = application.getPackageManager().getPackageInfo(
                    application.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName() {
        // Used as the result only when the package lookup fails.
        String versionName = "1.0.0";
        Context application = MyApplication.getInstance();
        try {
            versionName = application.getPackageManager().getPackageInfo(
                    application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int dipToPx(float dip) {
        float density = MyApplication.getInstance().getResources().
                getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // density 2.0 and 10.3 dp give 20.6 + 0.5 = 21.1, which becomes 21.
        return (int) (density * dip + 0.5f);
    }

    public static void autoScrollOnLayoutChange(View rootView, final ScrollView scrollView,
                                                final int offset) {
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only jumps of more than 100 px react. When the bottom edge rises, the scroll
                // view moves to the offset, which is converted from dp. When it drops back, the
                // scroll view returns to the top.
                if ((oldBottom - bottom) > 100) {
                    scrollView.smoothScrollTo(0, dipToPx(offset));
                } else if (bottom - oldBottom > 100) {
                    scrollView.smoothScrollTo(0, 0);
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static SpannableString highlightText(SpannableString ss, String textToHighLight, int highlightColor,
                                                int highlightSizeInDp) {
        // Only the first occurrence is styled, and the text must be present in ss. A missing text
        // gives start -1, which setSpan rejects.
        int start = ss.toString().indexOf(textToHighLight);
        int end = textToHighLight.length() + start;
        ForegroundColorSpan fcs = new ForegroundColorSpan(getColorCompat(highlightColor));
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(dipToPx(highlightSizeInDp));
        ss.setSpan(fcs, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(textSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void applyColorAndSize(SpannableString ss, int start, int end, int colorId,
                                         int sizeInDp) {
        // The colour is looked up without a theme, unlike getColorCompat.
        ForegroundColorSpan fcs = new ForegroundColorSpan(MyApplication.getInstance().getResources().getColor(colorId));
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(dipToPx(sizeInDp));
        ss.setSpan(fcs, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(textSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 提供（相对）精确的加法运算。
     */
    public static double addDouble(double value1, double value2) {
        // Double.toString keeps the shortest decimal form of each operand, so 0.1 + 0.2 returns
        // 0.3 rather than the binary double sum 0.30000000000000004.
        BigDecimal big1 = new BigDecimal(Double.toString(value1));
        BigDecimal big2 = new BigDecimal(Double.toString(value2));
        return big1.add(big2).doubleValue();
    }

    /**
     * 提供（相对）精确的减法运算。
     */
    public static double subtractDouble(double value1, double value2) {
        BigDecimal big1 = new BigDecimal(Double.toString(value1));
        BigDecimal big2 = new BigDecimal(Double.toString(value2));
        return big1.subtract(big2).doubleValue();
    }

    /**
     * 提供（相对）精确的乘法运算。
     */
    public static double multiplyDouble(double value1, double value2) {
        // As in addDouble, 1.1 × 3 gives exactly 3.3 before the result is turned back into a
        // double.
        BigDecimal big1 = new BigDecimal(Double.toString(value1));
        BigDecimal big2 = new BigDecimal(Double.toString(value2));
        return big1.multiply(big2).doubleValue();
    }


    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字按四舍六入五成双处理；scale不大于0时返回0。
     */
    public static double divideDouble(double value1, double value2, int scale) {
        double result = 0;
        // A scale of 0 or less returns 0 without dividing. A divisor of 0 makes BigDecimal.divide
        // throw ArithmeticException. Half-even rounding maps 1/3 at scale 2 to 0.33, and 0.125/1
        // at scale 2 to 0.12.
        if (scale > 0) {
            BigDecimal big1 = new BigDecimal(Double.toString(value1));
            BigDecimal big2 = new BigDecimal(Double.toString(value2));
            result = big1.divide(big2, scale, BigDecimal.ROUND_HALF_EVEN).
                    doubleValue();
        }
        return result;
    }

    public static int getColorCompat(int colorId) {
        // From API 23 the two-argument, theme-aware overload is used; older versions use the
        // single-argument form.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                MyApplication.getInstance().getResources().getColor(colorId, null) : MyApplication.getInstance().getResources().getColor(colorId);
    }

    public static String getStringRes(int id){
        return MyApplication.getInstance().getResources().getString(id);
    }

    public static String getFormattedString(int id,Object ... formatArgs){
        return MyApplication.getInstance().getResources().getString(id,formatArgs);
    }

    public static String getDeviceId(){
        String uniqueId = null;
        TelephonyManager tm = (TelephonyManager)MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        // Reading the device identifier needs the phone-state permission; the value may be null on
        // devices without telephony.
        uniqueId = tm.getDeviceId();

        return uniqueId;
    }

    public static Bitmap decodeSampledBitmapFromResource(
            int reqWidth, int reqHeight, int resourceId) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight, so no pixel memory is allocated
        // before the sample size is chosen.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), resourceId, options);

        // Calculate inSampleSize
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;
        // The sample size doubles until each dimension divided by it is no larger than the
        // request. For example, 4000×3000 against 1000×1000 goes 1 → 2 → 4 for the width; the
        // height 3000/4 = 750 already fits, so the image decodes at about 1000×750.
        while (width / inSampleSize > reqWidth) {
            inSampleSize *= 2;
        }
        while (height / inSampleSize > reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), resourceId, options);
    }

    public static Bitmap decodeSampledBitmapFromFile(
            int reqWidth, int reqHeight, String filePath) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // If the file cannot be read, the bounds stay negative, both loops are skipped, and the
        // second decode returns null.
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;
        while (width / inSampleSize > reqWidth) {
            inSampleSize *= 2;
        }
        while (height / inSampleSize > reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath,options);
    }

    public static Spanned fromHtmlCompat(String source){
        // On API 24 and later, legacy mode keeps the paragraph handling of the older
        // single-argument call used below.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
               Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(source);
    }

    public static String shortenAddress(String address){
        // Passes the value and 4 to NumberUtils.formatDecimal and appends the " CF" suffix to its
        // result.
        return NumberUtils.formatDecimal(address,4) +" CF";
    }

    public static void setTabMargin(int margin,TabLayout tabLayout){
        // setMarginStart and setMarginEnd need API 17, so older versions leave the tabs untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                // Reads the private tab strip by reflection. If the field is absent or is not a
                // LinearLayout, the exception is printed and no tab is changed.
                Field mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
                mTabStripField.setAccessible(true);
                LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);
                for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                    View tabView = mTabStrip.getChildAt(i);
                    tabView.setPadding(0, 0, 0, 0);
                    // Width 0 with weight 1 makes every tab share the strip width equally, and the
                    // dp margin then separates them.
                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);

                    // 设置margins
                    layoutParams.setMarginStart(CommonUtils.dipToPx(margin));
                    layoutParams.setMarginEnd(CommonUtils.dipToPx(margin));

                    tabView.setLayoutParams(layoutParams);
                    tabView.invalidate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将头像大图转换成模糊图片
     *
     * @param url
     * @param view
     */
    public static void loadBlurredImage(String url, SimpleDraweeView view,int radius) {
        //模糊图的处理方式，也即是Fresco框架中的后处理器的创建
        BasePostprocessor basePostprocessor = new BasePostprocessor() {
            @Override
            public String getName() {
                return "blurry";
            }

            @Override
            public void process(Bitmap bitmap) {
                // Hands Fresco's decoded bitmap, the application context and the caller's radius
                // to BlurUtils.blurBitmap before the image is shown.
                BlurUtils.blurBitmap(bitmap, MyApplication.getInstance(), radius);
            }
        };


        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setPostprocessor(basePostprocessor).build();
        PipelineDraweeController controller = (PipelineDraweeController)
                Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest).setOldController(view.getController()).build();
        view.setController(controller);
    }

    /**
     * 预加载网络图片，并由subscriber处理结果
     *
     * @param uri
     * @param subscriber
     */
    public static void prefetchImage(Uri uri, BaseBitmapDataSubscriber subscriber) {

        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).setProgressiveRenderingEnabled(true).build();
        //为一个网络图预加载数据，并在监听器中处理预加载结果
        DataSource dataSource = Fresco.getImagePipeline()
                .fetchDecodedImage(imageRequest, MyApplication.getInstance());
        // CallerThreadExecutor runs the subscriber's callbacks on whichever thread delivers the
        // result, not on the main thread.
        dataSource.subscribe(subscriber, CallerThreadExecutor.getInstance());

        //生成一个带进度条的hierachy（层级树）
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(MyApplication.getInstance().getResources()).setFadeDuration(300).setProgressBarImage(new ProgressBarDrawable());
        GenericDraweeHierarchy hierarchy = builder.build();

        //将上面生成的hierachy设置进一个DraweeHolder(DraweeHolder实际上对DraweeHierarchy和Controller进行了封装)
        DraweeHolder draweeHolder = DraweeHolder.create(hierarchy, MyApplication.getInstance());

        //为draweeHolder创建draweeController
        PipelineDraweeControllerBuilder newDraweeControllerBuilder = Fresco.newDraweeControllerBuilder();
        newDraweeControllerBuilder.setOldController(draweeHolder.getController());
        newDraweeControllerBuilder.setImageRequest(imageRequest);

        PipelineDraweeController newDraweeController =
                (PipelineDraweeController) newDraweeControllerBuilder.build();
        draweeHolder.setController(newDraweeController);
        // The holder is not attached to any view, so onAttach is called by hand to make the
        // controller submit its request.
        newDraweeController.onAttach();
    }

    public static String emptyIfNull(String str){
        // Null and empty strings both become "".
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * Takes a number of seconds. Seconds and minutes are always padded to two digits, while hours
     * appear only when non-zero. For example, 3725 gives "01:02:05", 59 gives "00:59", and 360000
     * gives "100:00:00".
     */
    public static String formatDuration(int duration){
        String time = "";
        String seconds = (duration % 60) + "";
        if (seconds.length() == 1){
            seconds = "0" + seconds;
        }
        String minutes = "00";
        try{
            minutes = (duration / 60 % 60) + "";
            if (minutes.length() == 1){
                minutes = "0" + minutes;
            }
        }catch (Exception e){

        }
        String hours = "";
        try{
            if (duration / 3600 > 0){
                hours = (duration / 3600) + "";
                if (hours.length() == 1){
                    hours = "0" + hours;
                }
                hours = hours + ":";
            }
        }catch (Exception e){

        }
        time = hours + minutes + ":" + seconds;
        return time;
    }

    public static double calculateDistance(double lat1,double lng1,double lat2,double lng2){
        float[] result = new float[1];
        // distanceBetween writes the distance in metres into result[0]; the other slots it can
        // fill are not requested.
        Location.distanceBetween(lat1,lng1,lat2,lng2,result);
        return result[0];
    }

    public static void startChat(Context mContext,String userId){
        Intent intent = new Intent(mContext,ChatActivity.class);
        intent.putExtra("userId",userId);
        // With SINGLE_TOP, an existing ChatActivity at the top of the stack receives the intent
        // instead of being created again.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mContext.startActivity(intent);
    }

    public static List removeDuplicates(List list){
        List newList = new ArrayList();
        // Keeps the first occurrence of each element, in order, and compares with equals. The
        // check is linear per element, so the work grows quadratically; a null list throws.
        for (Object object : list){
            if (!newList.contains(object)){
                newList.add(object);
            }
        }
        return newList;
    }

    /**
     * 由Uri加载一个重新制动宽高的图片view
     * @param view
     * @param uri
     * @param width
     * @param height
     */
    public static void loadResizedImage(SimpleDraweeView view, Uri uri,int width,int height){

        // A null uri leaves the view unchanged. ResizeOptions lets Fresco decode the image
        // downscaled toward width by height.
        if (uri != null) {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(width, height))
                    .build();
            view.setController(Fresco.newDraweeControllerBuilder()
                    .setOldController(view.getController())
                    .setImageRequest(request).build());
        }
    }

    public static int getScreenWidth(Activity context){
        // getWidth on the default display gives the width in pixels.
        int offsetX = context.getWindowManager().getDefaultDisplay().getWidth();
        return offsetX;
    }

    public static String generateFileName(boolean isImage){
        String userId = UserSession.getUserInfo().data.user.id;
        if (isImage){
            // The name is the user id followed by the current time in milliseconds. Two calls
            // within the same millisecond for the same user produce the same name.
            return userId+System.currentTimeMillis()+".jpg";
        }else{
            return userId+System.currentTimeMillis()+".mp4";
        }
    }

    public static void loadAvatar(SimpleDraweeView avatarDraweeView, String imageUrl, long version){
        Uri uri = null;
        // Without an image URL, the current user's id is used as the image name in the thumbnail
        // URL.
        if (imageUrl == null){
            uri = Uri.parse(CommonUtils.buildThumbnailUrl(MyApplication.getInstance().getCurrentUserId(), version));
        }else{
            uri = Uri.parse(CommonUtils.buildThumbnailUrl(imageUrl,version));
        }
        //若没有头像，加载默认头像并存入本地缓存
        if (imageUrl == null) {
            //加载默认头像
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setProgressiveRenderingEnabled(true).build();
            //为一个网络图预加载数据，并在监听器中处理预加载结果
            DataSource dataSource = Fresco.getImagePipeline()
                    .fetchDecodedImage(imageRequest, MyApplication.getInstance());
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                public void onNewResultImpl(@Nullable Bitmap bitmap) {
                    // Names the cache file after the user name, so each user has one fixed file
                    // that later fetches overwrite.
                    String newHeadImgName = UserSession.getUserInfo().data.user.userName + AppConstants.JPG_SUFFIX;
                    Uri tempFileUri = Uri.fromFile(new File(MyApplication.getInstance().getCacheDir(), newHeadImgName));
                    com.oginotihiro.cropview.d.a(MyApplication.getInstance(), tempFileUri,
                            bitmap, 100);

                    // Waits one second before pointing the view at the saved file through
                    // clearImageCache, so the view is not refreshed before the file has been
                    // written.
                    new Handler(MyApplication.getInstance().getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clearImageCache(avatarDraweeView);
                        }
                    }, 1000);
                }

                @Override
                public void onFailureImpl(DataSource dataSource) {
                    // On a failed fetch, the view is still pointed at whatever cache file already
                    // exists.
                    clearImageCache(avatarDraweeView);
                }
            }, CallerThreadExecutor.getInstance());
        } else {
            if (uri != null) {
                avatarDraweeView.setImageURI(uri);
            }
        }
    }

    public static String buildThumbnailUrl(String imageUrl,long version){
        String suffix = imageUrl+".jpg";
        // A version of 0 is replaced by the current time, which makes the URL unique and forces a
        // fresh fetch past any cache. Any other version keeps the same URL, so cached copies stay
        // valid until the version changes.
        if (version == 0) {
            version = System.currentTimeMillis();
        }
        // The result is the fixed host prefix, the image name with ".jpg", a fixed query segment
        // and v=version.
        return "http://images.example/" + suffix +
                "?imageView/1/w/100/h/100/v=" + version;
    }

    public static void clearImageCache(SimpleDraweeView avatarDraweeView){
        String newHeadImgName = UserSession.getUserInfo().data.user.userName + AppConstants.JPG_SUFFIX;
        Uri tempFileUri = Uri.fromFile(new File(MyApplication.getInstance().getCacheDir(), newHeadImgName));
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        // The file URI is evicted from the caches before it is shown again, so the newly written
        // bitmap is read instead of a stale cached decode.
        imagePipeline.evictFromMemoryCache(tempFileUri);
        imagePipeline.evictFromDiskCache(tempFileUri);
        imagePipeline.evictFromCache(tempFileUri);
        avatarDraweeView.setImageURI(tempFileUri);
    }

    public static String wrapWithColor(Context context, int colorRes, String plainText){
        // getColor returns a packed ARGB int, and it goes into the font tag as its decimal string.
        return "<font color= '" + context.getResources().getColor(colorRes) + "'>" + plainText + "</font>";
    }

    public static CharSequence buildColoredText(List<Integer> colorResList, List<String> textList){
        CharSequence result = null;
        // Returns null when either list is null or the sizes differ. Empty lists also return null,
        // because no HTML gets built.
        if (colorResList == null || textList == null || colorResList.size() != textList.size()){
            return result;
        }
        String html = null;
        Context context = MyApplication.getInstance();
        // Pairs colours and texts by index and joins the font fragments into one HTML string,
        // which is parsed once at the end.
        for (int i = 0; i < colorResList.size(); i++) {
            if (i == 0){
                html = wrapWithColor(context,colorResList.get(i),textList.get(i));
            }else{
                html += wrapWithColor(context,colorResList.get(i),textList.get(i));
            }
        }
        if (html != null){
            result = Html.fromHtml(html);
        }
        return result;
    }

    public static void addSpecialCharFilter(EditText editText){
        InputFilter specialCharFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
                // The class covers ASCII and full-width punctuation, symbols and the space
                // character.
                String speChat="[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？ ]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(charSequence.toString());
                // Returning "" rejects the whole inserted chunk if it contains any listed
                // character, so a pasted string with one symbol is dropped entirely. Returning
                // null accepts the input unchanged.
                if(matcher.find())return "";
                else return null;
            }
        };
        // setFilters replaces any filters already on the field. The length filter caps the text at
        // 30 characters.
        editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30), specialCharFilter });
    }
}
