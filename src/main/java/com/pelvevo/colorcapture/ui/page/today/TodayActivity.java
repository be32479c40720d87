/*
 * Shows today's palette cards in a swipe stack and keeps the stored daily list in step with the
 * user's swipes. On creation it queries stored daily entries through paletteManager. If the first
 * entry is from today it is displayed. Otherwise a new set is fetched, from the server when
 * enabled or by picking local palettes, then stored and displayed. Each swipe persists a shortened
 * list through paletteManager.update while a blocking dialog is shown, keeps or discards the card,
 * and sends a like or dislike for server cards. RxJava work started here is collected in
 * disposables and disposed in onDestroy.
 */
package com.pelvevo.colorcapture.ui.page.today;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.dao.TodayPaletteDaoBean;
import com.pelvevo.colorcapture.bean.http.BaseResponseBean;
import com.pelvevo.colorcapture.bean.http.DailyColorCardsResponse;
import com.pelvevo.colorcapture.bean.pojo.TodayPaletteBean;
import com.pelvevo.colorcapture.bean.pojo.PalettesListBean;
import com.pelvevo.colorcapture.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import link.fls.swipestack.SwipeStack;

import unnamed.ApiService;
import io.reactivex.Single;
import unnamed.TodayPaletteAdapter;
import com.pelvevo.colorcapture.ui.dialog.TodayGuideDialogFragment;
import org.greenrobot.eventbus.EventBus;
import unnamed.TodayPaletteManager;
import io.reactivex.schedulers.Schedulers;
import unnamed.RxUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ListUtils;
import io.reactivex.functions.Consumer;
import com.pelvevo.colorcapture.bean.eventbus.ToMainActivityBean;
import unnamed.PaletteDataType;
import io.reactivex.disposables.CompositeDisposable;
import com.pelvevo.colorcapture.ui.dialog.InterceptDialogFragment;
import unnamed.WechatClipDialogFactory;
import unnamed.ViewClickBinder;

public class TodayActivity extends BaseActivity {
    /**
     * Shown by dismissTopPalette and dismissed only from the update callback, so the user cannot
     * act while the shortened list is being persisted.
     */
    public InterceptDialogFragment todayController = new InterceptDialogFragment();
    /**
     * The entry currently on screen, set by displayPalettes. dismissTopPalette removes items from
     * its list and persists it, so swipes depend on displayPalettes having run first.
     */
    public TodayPaletteDaoBean todayPalette;
    @BindView(R.id.swipe_stack)
    public SwipeStack swipeStack;
    @BindView(R.id.sb_close)
    public ShineButton sbClose;
    @BindView(R.id.sb_save)
    public ShineButton sbSave;

    @BindView(R.id.view_today_empty)
    public View viewTodayEmpty;

    public CompositeDisposable disposables = new CompositeDisposable();

    @BindView(R.id.to_inspiration)
    public TextView toInspiration;

    public TodayPaletteManager paletteManager;

    public TodayPaletteAdapter cardAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today);
        this.initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i(cardAdapter.getCount(),swipeStack.getCurrentPosition());
        // Hides the save and close buttons when every card has been swiped. For example, a count
        // of 3 and a position of 3 means none are left.
        if (cardAdapter.getCount() <= swipeStack.getCurrentPosition() || cardAdapter.getCount() == 0) {
            setControlsVisible(false);
        }
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_default, R.anim.activity_bottom_out);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_default);
    }

    /**
     * An empty palette list leaves the adapter, todayPalette and button visibility unchanged. The
     * adapter gets its own copy of the list, so removals from todayPalette's list in
     * dismissTopPalette do not change the cards on screen.
     */
    public final void displayPalettes(TodayPaletteDaoBean bean) {
        if (bean.getPalettes().size() > 0) {
            final List<TodayPaletteBean> refreshedPalettes = new ArrayList<>(bean.getPalettes());
            cardAdapter.setPalettes(refreshedPalettes);
            todayPalette = bean;
            setControlsVisible(true);
        }
    }

    /**
     * Hidden buttons use INVISIBLE rather than GONE, so they keep their layout space while the
     * empty view is shown.
     */
    public void setControlsVisible(boolean isVisible) {
        if (isVisible) {
            sbClose.setVisibility(View.VISIBLE);
            sbSave.setVisibility(View.VISIBLE);
            viewTodayEmpty.setVisibility(View.GONE);
        } else {
            sbClose.setVisibility(View.INVISIBLE);
            sbSave.setVisibility(View.INVISIBLE);
            viewTodayEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The order matters: paletteManager and the adapter must exist before loadPalettes, whose
     * callbacks call paletteManager and displayPalettes.
     */
    public final void initViews() {
        paletteManager = TodayPaletteManager.getInstance();
        sbClose.init(this);
        sbSave.init(this);
        cardAdapter = new TodayPaletteAdapter();
        swipeStack.setAdapter(cardAdapter);
        this.loadPalettes();
        this.initSwipeStack();
        if (shouldShowGuide()){
            TodayGuideDialogFragment guideFragment=new TodayGuideDialogFragment();
            guideFragment.show(getSupportFragmentManager(),"");
        }

        // Remember the first visit of the day
        if (!DateUtils.isToday(app.getAppComponent()
                .getSettings()
                .getTodayVisitTime())){
            app.getAppComponent()
                    .getSettings()
                    .setTodayVisitTime(System.currentTimeMillis());
        }

        // The label matches onViewClicked: with a server it opens a dialog, and without one it
        // goes back to the main screen.
        if (app.getAppComponent().getConfig().isServerEnabled()){
            toInspiration.setText(getString(R.string.watch_palette));
        }else {
            toInspiration.setText(getString(R.string.inspiration));
        }
    }

    /**
     * True only while the count read from settings is zero. The guide is shown when that is true.
     */
    public boolean shouldShowGuide() {
        return MyApplication.getInstance()
                .getAppComponent()
                .getSettings()
                .getTodayGuideCount(0)==0;
    }

    public final void initSwipeStack() {
        swipeStack.setSwipeProgressListener(new SwipeStack.SwipeProgressListener() {
            public ImageView saveFlagView;
            public ImageView closeFlagView;

            @Override
            public void onSwipeEnd(int i) {
                closeFlagView.setVisibility(View.INVISIBLE);
                saveFlagView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onSwipeStart(int i) {
                // onSwipeProgress dereferences both flag fields, so it relies on onSwipeStart having run for the current
                // top view. Each new top card needs its own lookup.
                saveFlagView =swipeStack.getTopView().findViewById(R.id.iv_flag_save);
                closeFlagView =swipeStack.getTopView().findViewById(R.id.iv_flag_close);
            }

            @Override
            public void onSwipeProgress(int i, float v) {
                // Positive progress shows the save flag, negative the close flag
                if (v > 0) {
                    saveFlagView.setVisibility(View.VISIBLE);
                    closeFlagView.setVisibility(View.INVISIBLE);
                    // Alpha grows with swipe distance. For example, a progress of 0.5 gives 100
                    // and a progress of -0.25 gives 50. A progress of exactly 0 leaves both flags
                    // as they were.
                    saveFlagView.setImageAlpha((int) Math.abs(200 * v));
                } else if (v < 0) {
                    saveFlagView.setVisibility(View.INVISIBLE);
                    closeFlagView.setVisibility(View.VISIBLE);
                    closeFlagView.setImageAlpha((int) Math.abs(200 * v));
                }
            }
        });
        swipeStack.setListener(new SwipeStack.SwipeStackListener() {
            @Override
            public void onViewSwipedToRight(int i) {
                // The swiped index comes straight from SwipeStack and is used to read the card
                // from the adapter.
                final TodayPaletteBean item = cardAdapter.getItem(i);
                keepPalette(item);
                sbSave.showAnim();

            }

            @Override
            public void onViewSwipedToLeft(int i) {
                final TodayPaletteBean item = cardAdapter.getItem(i);
                discardPalette(item);
                sbClose.showAnim();
            }

            @Override
            public void onStackEmpty() {
                setControlsVisible(false);
            }
        });
        // The buttons only swipe the top card. The swipe listener above then does the keep or
        // discard work, so a click and a gesture follow the same path.
        ViewClickBinder.bind(sbSave, view -> onSaveClicked(view));
        ViewClickBinder.bind(sbClose, view -> onCloseClicked(view));
    }

    private void onCloseClicked(View view) {
        swipeStack.swipeTopViewToLeft();
        // Unchecks the button so it stays a one-shot trigger rather than a toggle.
        sbClose.setChecked(false);
    }

    private void onSaveClicked(View view) {
        swipeStack.swipeTopViewToRight();
        sbSave.setChecked(false);
    }

    /**
     * Only server-origin cards are reported back. The request shows no loading indicator or error
     * toast, and it is not added to disposables.
     */
    public void discardPalette(TodayPaletteBean item) {
        dismissTopPalette();
        if (item.isServer()) {
            RxUtils.wrap(app.createApi(ApiService.class).dislikeDailyColorCard(item.getServerId())).setShowLoading(false).setShowErrorToast(false).subscribe();
        }
    }

    public void keepPalette(TodayPaletteBean item) {
        // The upload starts before the list update, so the card is saved even if the stored daily
        // list fails to update.
        this.uploadPalette(item.getPaletteBean());
        dismissTopPalette();
        if (item.isServer()) {
            RxUtils.wrap(app.createApi(ApiService.class)
                    .likeDailyColorCard(item.getServerId())).setShowLoading(false).setShowErrorToast(false).subscribe();
        }
    }

    public void uploadPalette(PaletteBean paletteBean) {
        // The palette is marked with source type 4 before saving. The save runs on the io
        // scheduler and is tracked in disposables.
        paletteBean.setSourceType(4);
        disposables.add(MyApplication.getInstance()
                .getAppComponent()
                .getPaletteManager()
                .savePaletteRemote(paletteBean, false)
                .subscribeOn(Schedulers.io())
                .subscribe());
    }

    public final void dismissTopPalette() {
        todayController.show(getSupportFragmentManager(), "interceptDialogFragment");
        // Always removes the head of the stored list, so the stored list shrinks by one for each
        // swipe.
        todayPalette.getPalettes().remove(0);
        // The update callback calls dismiss on the same todayController that show was called on above.
        paletteManager.update(todayPalette, (TodayPaletteDaoBean successfulBean) -> onPaletteUpdated(successfulBean));
    }

    private void onPaletteUpdated(TodayPaletteDaoBean successfulBean) {
        LogUtils.i("update" + successfulBean);
        todayController.dismiss();
    }

    @OnClick({R.id.close, R.id.to_inspiration})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.to_inspiration:
                if (app.getAppComponent().getConfig().isServerEnabled()){
                    WechatClipDialogFactory.buildWechatClipDialog(app).show(getSupportFragmentManager(),"WechatOfficeDialog");
                }else {
                    EventBus.getDefault().post(new ToMainActivityBean(1));
                    finish();
                }
                break;
        }
    }

    public void loadPalettes() {
        paletteManager.queryAll(palettes -> onPalettesLoaded(palettes));
    }

    /**
     * Only the first stored entry is examined. A stale entry is deleted before the new one is
     * inserted. With no entries, the fetched set is inserted directly. Either path ends in
     * displayPalettes, called from the insert callback.
     */
    private void onPalettesLoaded(List<TodayPaletteDaoBean> palettes) {
        if (palettes != null && palettes.size() > 0){
            TodayPaletteDaoBean bean = palettes.get(0);
            if (bean.isToday()) {
                displayPalettes(bean);
            } else {
                fetchTodayPalettes((TodayPaletteDaoBean successfulBean) -> replaceAndRefresh(bean, successfulBean));
            }
        }else {
            fetchTodayPalettes((TodayPaletteDaoBean successfulBean) -> saveAndShow(successfulBean));
        }
    }

    private void saveAndShow(TodayPaletteDaoBean successfulBean) throws Exception{
        paletteManager.insert(successfulBean,palettes -> displayPalettes(palettes));
    }

    private void replaceAndRefresh(TodayPaletteDaoBean previous, TodayPaletteDaoBean successfulBean) throws Exception {
        paletteManager.delete(previous, () -> refreshPalette(successfulBean));
    }

    private void refreshPalette(TodayPaletteDaoBean successfulBean) {
        paletteManager.insert(successfulBean,palettes -> displayPalettes(palettes));
    }

    /**
     * On the local path, buildLocalTodayPalette runs on the calling thread, because Single.just
     * evaluates its argument eagerly and subscribeOn does not move that work. Only delivery
     * happens on the main thread.
     */
    public final void fetchTodayPalettes(Consumer<TodayPaletteDaoBean> onSuccess) {
        if (app.getAppComponent().getConfig().isServerEnabled()){
            fetchFromServer(onSuccess);
        }else {
            disposables.add(Single.just(buildLocalTodayPalette()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess));
        }
    }

    public final void fetchFromServer(Consumer<TodayPaletteDaoBean> onSuccess) {
        // Falls back to a locally built palette on error or after a 5 second timeout
        disposables.add(RxUtils.wrap(app.createApi(ApiService.class).getDailyColorCards()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).setShowErrorToast(false).toObservable().timeout(5L, TimeUnit.SECONDS).map((BaseResponseBean<List<DailyColorCardsResponse>> listBaseResponseBean) -> buildTodayPalette(listBaseResponseBean)).subscribe((TodayPaletteDaoBean todayPaletteDaoBean) -> deliverResult(onSuccess, todayPaletteDaoBean), (Throwable throwable) -> deliverFallback(onSuccess, throwable)));
    }

    private void deliverFallback(Consumer<TodayPaletteDaoBean> onSuccess, Throwable e) throws Exception {
        if (onSuccess != null) {
            onSuccess.accept(buildLocalTodayPalette());
        }
    }

    /**
     * A null callback makes the result a no-op.
     */
    public static void deliverResult(Consumer<TodayPaletteDaoBean> onSuccess, TodayPaletteDaoBean todayPaletteDaoBean) throws Exception {
        if (onSuccess != null) {
            onSuccess.accept(todayPaletteDaoBean);
        }
    }

    private TodayPaletteDaoBean buildTodayPalette(BaseResponseBean<List<DailyColorCardsResponse>> listBaseResponseBean) throws Exception {
        // An empty or missing data list falls back to a locally built palette rather than
        // producing an empty entry.
        if (ListUtils.isNotEmpty(listBaseResponseBean.getData())) {
            final List<TodayPaletteBean> todayPaletteBeans = new ArrayList<>();
            for (DailyColorCardsResponse response : listBaseResponseBean.getData()) {
                todayPaletteBeans.add(new TodayPaletteBean(true, response.getId(), PaletteDataType.toPaletteBean(response)));
            }
            // Shuffle the cards
            for (int i = 0; i < todayPaletteBeans.size(); i++) {
                // Swaps element i with a randomly chosen element j, because the inner set returns
                // the value it replaced. For example, with [A,B,C], i=0 and j=2, the inner set(2,
                // A) returns C, the outer set(0, C) runs, and the list becomes [C,B,A].
                todayPaletteBeans.set(i, todayPaletteBeans.set((int) (Math.random() * todayPaletteBeans.size()), todayPaletteBeans.get(i)));
            }
            TodayPaletteDaoBean todayPaletteDaoBean = TodayPaletteDaoBean.Build(System.currentTimeMillis(), todayPaletteBeans);
            LogUtils.i(todayPaletteDaoBean);
            return todayPaletteDaoBean;
        }

        return buildLocalTodayPalette();
    }

    public final TodayPaletteDaoBean buildLocalTodayPalette() {
        final List<PaletteBean> paletteBeans = new ArrayList<>();
        // Pick six distinct random palettes from the local palette lists (all of them when fewer)
        while (paletteBeans.size() < Math.min(6, countLocalPalettes())) {
            final int i = MyApplication.getInstance().getAppComponent().getInspirationManager().getInspirations().size();
            final int random = (int) (i * Math.random());
            addRandomPalette(paletteBeans, MyApplication.getInstance().getAppComponent().getInspirationManager().getInspirations().get(random).getPalettes());
        }
        List<TodayPaletteBean> todayPaletteBeans = new ArrayList<>();
        for (PaletteBean paletteBean : paletteBeans) {
            // Local cards are marked as not from the server and get an empty server id, so keep
            // and discard send no like or dislike for them.
            todayPaletteBeans.add(new TodayPaletteBean(false, "", paletteBean));
        }
        return TodayPaletteDaoBean.Build(System.currentTimeMillis(), todayPaletteBeans);
    }

    /**
     * Sums the sizes of all inspiration lists. This counts palettes, not lists.
     */
    private static int countLocalPalettes() {
        int count = 0;
        for (PalettesListBean list : MyApplication.getInstance().getAppComponent().getInspirationManager().getInspirations()) {
            count += list.getPalettes().size();
        }
        return count;
    }

    public final void addRandomPalette(List<PaletteBean> paletteBeans, List<PaletteBean> palettes) {
        // Duplicates are detected with List.contains, which relies on PaletteBean equality.
        final int randomOffset = (int) (Math.random() * palettes.size());
        if (!paletteBeans.contains(palettes.get(randomOffset))) {
            paletteBeans.add(palettes.get(randomOffset));
        }
    }

    public static TodayPaletteAdapter getAdapter(TodayActivity todayActivity) {
        return todayActivity.cardAdapter;
    }
}
