/*
 * Starts the app's screens and share targets from one activity, passing each screen's inputs as
 * intent extras under string keys that the receiving screen must read back with the same names. On
 * Lollipop and newer, several launches add a scene-transition animation, sometimes with one shared
 * view whose transition name is set just before the start. The share methods build a custom-scheme
 * URI carrying URL-encoded JSON or a comma-joined color string, and hand it to openUriOrFallback,
 * which shows a toast and opens a web guide page when no installed app takes the URI. One
 * color-card launch passes its list through DataCache rather than the intent, so the cache write
 * comes before the start.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lz.base.ui.base.AActivity;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.pojo.PalettesListBean;
import com.pelvevo.colorcapture.bean.pojo.ShareColorClockDataBean;
import com.pelvevo.colorcapture.bean.pojo.SharePaletteDataBean;
import com.pelvevo.colorcapture.ui.page.backup.BackupRestoreActivity;
import com.pelvevo.colorcapture.ui.page.camera.CameraActivity;
import com.pelvevo.colorcapture.ui.page.cardlist.CardListActivity;
import com.pelvevo.colorcapture.ui.page.colorcard.ColorCardActivity;
import com.pelvevo.colorcapture.ui.page.colorsquaredetail.ColorSquareDetailActivity;
import com.pelvevo.colorcapture.ui.page.deduplication.DeduplicationPaletteActivity;
import com.pelvevo.colorcapture.ui.page.editcolorcard.EditColorCardActivity;
import com.pelvevo.colorcapture.ui.page.favouritecategory.FavouriteCategoryActivity;
import com.pelvevo.colorcapture.ui.page.gradualcolor.GradualColorActivity;
import com.pelvevo.colorcapture.ui.page.guide.GuideActivity;
import com.pelvevo.colorcapture.ui.page.index.main.MainActivity;
import com.pelvevo.colorcapture.ui.page.language.LanguageActivity;
import com.pelvevo.colorcapture.ui.page.partner.PartnerActivity;
import com.pelvevo.colorcapture.ui.page.pay.ColorCollectProGPActivity;
import com.pelvevo.colorcapture.ui.page.photo.PhotoActivity;
import com.pelvevo.colorcapture.ui.page.picture.PictureActivity;
import com.pelvevo.colorcapture.ui.page.profile.ProfileActivity;
import com.pelvevo.colorcapture.ui.page.search.mainsearch.SearchActivity;
import com.pelvevo.colorcapture.ui.page.setting.SettingActivity;
import com.pelvevo.colorcapture.ui.page.share.ShareAppActivity;
import com.pelvevo.colorcapture.ui.page.share.SharePaletteActivity;
import com.pelvevo.colorcapture.ui.page.today.TodayActivity;
import com.pelvevo.colorcapture.ui.page.web.WebActivity;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * Keeps no fields of its own; every method acts through the activity held by BaseNavigator, so
 * each call must be made while that activity can still start other activities.
 */
public class AppNavigator extends BaseNavigator<MyApplication> {


    public AppNavigator(AActivity<MyApplication> aActivity) {
        super(aActivity);
    }

    public void openPartnerPage(){
        Intent intent = new Intent(activity, PartnerActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The type and the palette go into one Bundle under ACTIVITY_TYPE and TO_PHOTO_ACTIVITY_DATA;
     * the scene transition here has no shared element, only the window animation.
     */
    public void openPhotoPage(int type, PaletteBean paletteBean){
        Intent intent = new Intent(activity, PhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("ACTIVITY_TYPE", type);
        bundle.putSerializable("TO_PHOTO_ACTIVITY_DATA", paletteBean);
        intent.putExtras(bundle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * The transition name is written onto the given view right before the launch so it matches the
     * name in the shared-element pair; the target screen must give its view the same name,
     * "colorCardToPhoto", for the animation to connect. Below Lollipop the view is left untouched.
     */
    public void openPicturePage(View view, String imagePath){
        Intent intent = new Intent(activity, PictureActivity.class);
        intent.putExtra("PICTURE_IMAGE_PATH", imagePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setTransitionName("colorCardToPhoto");
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, view, "colorCardToPhoto").toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    public void openProfilePage(){
        Intent intent = new Intent(activity, ProfileActivity.class);
        activity.startActivity(intent);
    }

    public void openSearchPage(int type){
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("ACTIVITY_TYPE", type);
        activity.startActivity(intent);
    }

    public void openSettingPage(){
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    public void openSharePage(){
        Intent intent = new Intent(activity, ShareAppActivity.class);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
        }else{
            activity.startActivity(intent);
        }

    }

    /**
     * The color list is cast to Serializable to use the Serializable putExtra overload, so a List
     * implementation that is not Serializable fails with a ClassCastException here.
     */
    public void openSharePalettePage(String imgPath, List<Integer> colors){
        Intent intent = new Intent(activity, SharePaletteActivity.class);
        intent.putExtra("INTENT_IMG_PATH", imgPath);
        intent.putExtra("INTENT_COLORS", (Serializable) colors);
        activity.startActivity(intent);
    }

    public void openTodayPage(){
        activity.startActivity(new Intent(activity, TodayActivity.class));
    }

    public void openWebPage(String url, String title){
        Intent intent = new Intent(activity, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("WEB_ACTIVITY_URL" , url);
        bundle.putString("WEB_TITLE" , title);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public void sendFeedbackEmail(BaseNavigator.Callback callback){
        // The body joins the device brand, model and Android release with spaces, then adds fixed
        // version and flavor lines, so support sees the sending device; delivery and the callback
        // are left to sendEmail.
        sendEmail("support@app.example", StringUtils.getString(R.string.feedback_on_colorcapture_app) ,Build.BRAND +"    "+ Build.MODEL +"    "+ "Android : " + Build.VERSION.RELEASE + "\nversion: 2.3.12\nflavor: google", callback);
    }

    /**
     * An ActivityNotFoundException means no app handles the URI: the user sees errorMsg and the
     * web guide at appUrl opens instead. Any other exception only shows a toast with the share
     * error prefix and the exception message, with no fallback page. The specific catch must stay
     * above the general one.
     */
    public void openUriOrFallback(String uri, String appUrl, String errorMsg) {
        try {
            // Open the URI with whichever app handles it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showShort(errorMsg);
            openWebPage(appUrl, activity.getString(R.string.open_user_guide));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(activity.getString(R.string.share_error_perfix) + e.getMessage());
        }
    }

    public void shareToColorClock(int shareType,SharePaletteDataBean colorValues) {
        // Wraps the share type and palette data in one bean so the receiving app gets a single
        // JSON object.
        ShareColorClockDataBean shareDataBean = new ShareColorClockDataBean<>(shareType,colorValues);
        String json = new Gson().toJson(shareDataBean);
        // Uri.encode percent-encodes the whole JSON text, so quotes, braces, colons and ampersands
        // stay inside the single data query value and do not split the URI.
        String ss = "colorclock://publicapi/entry?data=" + Uri.encode(json);
        openUriOrFallback(ss, "https://app.example/user-guide/colorclock", activity.getString(R.string.no_install_color_clock_app));
    }

    public void shareToDialogWidget(int shareType,SharePaletteDataBean colorValues) {
        ShareColorClockDataBean shareDataBean = new ShareColorClockDataBean<>(shareType,colorValues);
        String json = new Gson().toJson(shareDataBean);
        String ss = "dialogwidget://color_capture/share_color?data=" + Uri.encode(json);
        // Unlike the other share targets, the fallback guide URL comes from the app's runtime
        // config, read through the application's component.
        openUriOrFallback(ss, ((MyApplication) activity.application).getAppComponent().getConfig().getDialogWidgetGuideUrl(), activity.getString(R.string.no_install_dialog_widget));
    }

    public void shareImageFile(File f) {
        Uri uri = null;
        // From API 24 on, handing a file URI to another app throws FileUriExposedException, so
        // newer devices get a content URI from FileProvider; the authority string must match the
        // provider declared for the app, or getUriForFile throws.
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(f);
        } else {
            uri = FileProvider.getUriForFile(MyApplication.getInstance(), "com.pelvevo.colorcapture.fileprovider", f);
        }
        LogUtils.i(uri);
        shareUriWithChooser(StringUtils.getString(R.string.share_title_color_capture_share), uri);
    }

    public void shareToQianJi(String starColor, String middleColor, String endColor) {
        // Joins the three colors in order, for example "#FF0000", "#00FF00", "#0000FF" become
        // "#FF0000,#00FF00,#0000FF", which Uri.encode then turns into
        // "%23FF0000%2C%2300FF00%2C%230000FF" so the hash signs are not read as a URI fragment.
        String colors = starColor + "," + middleColor + "," + endColor;
        String ss = "qianji://publicapi/entry?type=1&colors=" + Uri.encode(colors);
        openUriOrFallback(ss, "https://app.example/user-guide/share-qianji", activity.getString(R.string.no_install_qian_ji_app));
    }

    public void shareText(String s) {
        shareTextWithChooser(StringUtils.getString(R.string.share_title_color_capture_share), s);
    }


    public void openBackupRestorePage(){
        Intent intent = new Intent(activity, BackupRestoreActivity.class);
        activity.startActivity(intent);
    }

    public void openCameraPage(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.startActivity(new Intent(activity, CameraActivity.class), ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
        } else {
            activity.startActivity(new Intent(activity, CameraActivity.class));
        }
    }

    public void openCardListPage(PalettesListBean palettesListDataBean){
        Intent intent = new Intent(activity, CardListActivity.class);
        intent.putExtra("TO_CARD_LIST_ACTIVITY", palettesListDataBean);
        activity.startActivity(intent);
    }

    /**
     * Sends only an index and a type, without a list and without the limit flag that
     * openColorCardPageWithList adds.
     */
    public void openColorCardPage(int type, int position){
        Intent intent = new Intent(activity, ColorCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TO_COLOR_CARD_ACTIVITY_DATA_INDEX", position);
        bundle.putInt("ACTIVITY_TYPE", type);
        intent.putExtras(bundle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * The list is stored in DataCache under KEY_COLOR_CARD, while the limit flag, index and type
     * still go in the intent under the same keys used by openColorCardPage.
     */
    public void openColorCardPageWithList(boolean isNeedLimit,int type, int position, List<PaletteBean> list){
        Intent intent = new Intent(activity, ColorCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("TO_COLOR_CARD_ACTIVITY_LIMIT", isNeedLimit);
        bundle.putInt("TO_COLOR_CARD_ACTIVITY_DATA_INDEX", position);
        bundle.putInt("ACTIVITY_TYPE", type);
        intent.putExtras(bundle);
        // The list is too large for the intent, so it is handed over through the cache.
        CacheData cardData = new ColorCardData();
        cardData.put("KEY_COLOR_CARD", list);
        // The save runs before startActivity so the list is already cached when the new screen
        // starts and reads it.
        DataCache.getInstance().save(cardData);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Passes the caller's int under COLOR_COLLECT_PAY_FROM_TAG_CODE; the pay screen receives
     * nothing else.
     */
    public void openProPayPage(int from){
        Intent intent = new Intent(activity, ColorCollectProGPActivity.class);
        intent.putExtra("COLOR_COLLECT_PAY_FROM_TAG_CODE", from);
        activity.startActivity(intent);
    }

    /**
     * Works like openPicturePage but with the shared-element name "shareColorSquare". The color
     * list is cast to Serializable in the same way, so it must be a serializable List.
     */
    public void openColorSquareDetailPage(View view, int position, List<Integer> list){
        Intent intent = new Intent(activity, ColorSquareDetailActivity.class);
        intent.putExtra("TO_COLOR_SQUARE_DETAIL_INDEX", position);
        intent.putExtra("TO_COLOR_SQUARE_DETAIL_COLOR", (Serializable) list);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setTransitionName("shareColorSquare");
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, view, "shareColorSquare").toBundle());
        } else {
            activity.startActivity(intent);
        }
    }


    public void openDeduplicationPage(){
        Intent intent = new Intent(activity, DeduplicationPaletteActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The palette goes in with putSerializable, so the edit screen receives its own deserialized
     * PaletteBean object.
     */
    public void openEditColorCardPage(PaletteBean bean, int activityType){
        Intent intent = new Intent(activity, EditColorCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("TO_EDIT_COLOR_CARD_ACTIVITY", bean);
        bundle.putInt("ACTIVITY_TYPE", activityType);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public void openFavouriteCategoryPage(boolean isMove){
        Intent intent = new Intent(activity, FavouriteCategoryActivity.class);
        intent.putExtra("IS_MOVE", isMove);
        activity.startActivity(intent);
    }

    /**
     * The two ints are sent as the start and end values under separate keys, in that order.
     */
    public void openGradualColorPage(int currentColor, int endColor){
        Intent intent = new Intent(activity, GradualColorActivity.class);
        intent.putExtra("GRADUAL_COLOR_COLOR_START", currentColor);
        intent.putExtra("GRADUAL_COLOR_COLOR_END", endColor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    public void openGuidePage(){
        activity.startActivity(new Intent(activity, GuideActivity.class));
    }

    public void openLanguagePage(){
        Intent intent = new Intent(activity, LanguageActivity.class);
        activity.startActivity(intent);
    }

    /**
     * No intent flags are set, so this puts a new main screen on top of the current back stack
     * without clearing it.
     */
    public void openMainPage(){
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
