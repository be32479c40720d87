/*
 * Dialog anchored to the bottom of the screen that derives four color schemes from one seed color
 * and lets the user favourite each one as a saved palette. newInstance puts the color in the
 * arguments, and onViewCreated reads it back. initRecyclerView builds the scheme list once and
 * hands it to ColorSchemeAdapter, and each row nests a ColorCubeAdapter grid that starts with the
 * seed color. The favourite icon saves or deletes a palette through the palette manager after a
 * login check. Those subscriptions gather in the adapter's CompositeDisposable, which
 * onDestroyView disposes.
 */
package com.pelvevo.colorcapture.ui.dialog;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lz.base.ui.view.FixedHeightRecyclerView;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.pojo.ColorSchemeBean;
import com.pelvevo.colorcapture.ui.view.SwitchImageView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.BaseDialogFragment;
import unnamed.ColorSchemeGenerator;
import unnamed.ColorUtils;
import io.reactivex.disposables.CompositeDisposable;
import com.blankj.utilcode.util.SizeUtils;
import io.reactivex.disposables.Disposable;
import unnamed.PaletteFactory;
import unnamed.ResultObserver;

public class ColorSchemeDialogFragment extends BaseDialogFragment {

    @BindView(R.id.content)
    public FixedHeightRecyclerView content;

    public ColorSchemeAdapter schemeAdapter;

    /**
     * Seed color as an int, read from the arguments in onViewCreated; it heads every scheme and
     * prefixes saved palette names.
     */
    public int colorValue;
    public int colorIndex;

    /**
     * Null until buildSchemes runs; afterwards the same list object backs the adapter and keeps
     * each scheme's favourite state.
     */
    public List<ColorSchemeBean> colorSchemes;

    /**
     * The values travel in the arguments bundle under COLOR_VALUE and COLOR_INDEX, which the
     * framework restores when it recreates the fragment.
     */
    public static ColorSchemeDialogFragment newInstance(int colorValue, int colorIndex) {
        Bundle extra = new Bundle();
        extra.putInt("COLOR_VALUE", colorValue);
        extra.putInt("COLOR_INDEX", colorIndex);
        ColorSchemeDialogFragment dialogFragment = new ColorSchemeDialogFragment();
        dialogFragment.setArguments(extra);
        return dialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_color_scheme, container, false);
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View layoutView) {
        super.onViewCreated(inflater, container, savedInstanceState, layoutView);
        // Touching outside cancels; the window is pinned to the bottom and uses the
        // Dialog_AnimationInOut animations.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.Dialog_AnimationInOut);
        // Read here, before initRecyclerView, because buildSchemes needs colorValue.
        colorValue = getArguments().getInt("COLOR_VALUE");
        colorIndex = getArguments().getInt("COLOR_INDEX");
        initRecyclerView(layoutView);
    }

    /**
     * Seed color first, then the generator's colors in their order; three generated colors give a
     * four-item list with the seed at index 0.
     */
    private List<Integer> buildSchemeColors(int seedColor, ColorSchemeGenerator.SchemeType type) {
        int[] ints = ColorSchemeGenerator.generate(seedColor, type);
        List<Integer> schemeColors = new ArrayList<>();
        schemeColors.add(seedColor);
        for (int color : ints) {
            schemeColors.add(color);
        }
        return schemeColors;
    }


    private void initRecyclerView(View layoutView) {
        buildSchemes();
        content.setLayoutManagerWrapper(new FixedHeightRecyclerView.LinearLayoutManagerWrapper(getContext()));
        schemeAdapter = new ColorSchemeAdapter(colorSchemes);
        content.setAdapter(schemeAdapter);
        // Adds 10dp above every row except the first; position 0 and NO_POSITION (-1) both get no
        // top offset.
        content.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                if (pos > 0) {
                    outRect.top = SizeUtils.dp2px(10);
                }
            }
        });
    }

    private void buildSchemes() {
        // Runs once per fragment instance, so a recreated view reuses the existing beans and
        // favourite flags set earlier still show.
        if (colorSchemes != null) {
            return;
        }
        colorSchemes = new ArrayList<>();
        ColorSchemeBean complementarySchemeBean = new ColorSchemeBean(getString(R.string.color_scheme_complementary), buildSchemeColors(colorValue, ColorSchemeGenerator.SchemeType.ColorSchemeComplementary));
        ColorSchemeBean analogousBean = new ColorSchemeBean(getString(R.string.color_scheme_analogous), buildSchemeColors(colorValue, ColorSchemeGenerator.SchemeType.ColorSchemeAnalogous));
        ColorSchemeBean monochromaticBean = new ColorSchemeBean(getString(R.string.color_scheme_monochromatic), buildSchemeColors(colorValue, ColorSchemeGenerator.SchemeType.ColorSchemeMonochromatic));
        ColorSchemeBean triadBean = new ColorSchemeBean(getString(R.string.color_scheme_triad), buildSchemeColors(colorValue, ColorSchemeGenerator.SchemeType.ColorSchemeTriad));
        // Insertion order is display order: complementary, analogous, monochromatic, triad.
        colorSchemes.add(complementarySchemeBean);
        colorSchemes.add(analogousBean);
        colorSchemes.add(monochromaticBean);
        colorSchemes.add(triadBean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is built, hence onCreate.
        setStyle(STYLE_NO_TITLE, R.style.Alert_DefaultAlertDialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes pending palette save and delete calls so their callbacks stop reaching this
        // view's holders. initRecyclerView makes a new adapter, and thus a new
        // CompositeDisposable, for a later view.
        schemeAdapter.disposeAll();
    }

    /**
     * Row holder for one scheme; ButterKnife.bind fills the fields through the generated
     * ContentItemViewHolder binding.
     */
    public static class ContentItemViewHolder extends BaseViewHolder {
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.color_list)
        public FixedHeightRecyclerView colorList;
        @BindView(R.id.iv_favourite)
        public SwitchImageView ivFavourite;

        public ContentItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ColorCubeViewHolder extends BaseViewHolder {
        @BindView(R.id.item_layout)
        public View itemLayout;
        /**
         * This field hides RecyclerView.ViewHolder.itemView within this class, so holder.itemView
         * on a ColorCubeViewHolder means the child with id item_view, not the row's root view.
         */
        @BindView(R.id.item_view)
        public View itemView;

        public ColorCubeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ColorCubeAdapter extends BaseQuickAdapter<Integer, ColorCubeViewHolder> {

        public ColorCubeAdapter(List<Integer> datas) {
            super(R.layout.item_color_scheme_color_cube, datas);
        }

        @Override
        public void convert(ColorCubeViewHolder holder, Integer item) {
            // The Integer is unboxed to a color int and painted on the item_view child, leaving
            // the row layout untouched.
            holder.itemView
                    .setBackgroundColor(item);
        }
    }

    public class ColorSchemeAdapter extends BaseQuickAdapter<ColorSchemeBean, ContentItemViewHolder> {

        /**
         * Columns of every color grid, also passed to the spacing decoration so its 15dp gaps
         * follow the same columns; a scheme with more than 5 colors wraps to another row.
         */
        public int spanCount = 5;
        /**
         * Holds the palette subscriptions of every row so disposeAll can stop them together.
         */
        public CompositeDisposable disposables = new CompositeDisposable();

        public ColorSchemeAdapter(List<ColorSchemeBean> datas) {
            super(R.layout.item_color_scheme, datas);
        }

        /**
         * Runs on every bind, recycled holders included, so the icon state and the click listener
         * are reset from the current item each time. The new listener replaces the previous one
         * and captures this holder and item.
         */
        @Override
        public void convert(ContentItemViewHolder holder, ColorSchemeBean item) {
            holder.title
                    .setText(item.name);
            holder
                    .colorList.setLayoutManagerWrapper(new FixedHeightRecyclerView.GridLayoutManagerWrapper(getContext(), spanCount));
            holder
                    .colorList.setAdapter(new ColorCubeAdapter(item.colors));
            holder
                    .colorList.addItemDecoration(new FixedHeightRecyclerView.GridSpacingItemDecoration(spanCount, SizeUtils.dp2px(15), 0));
            if (item.isFavourite) {
                holder.ivFavourite.switchOn();
            } else {
                holder.ivFavourite.switchOff();
            }
            holder.ivFavourite.setOnClickListener(view -> {
                // toggleFavourite runs only when checkLogin returns true for the parent fragment
                // manager; otherwise nothing changes here.
                if (ColorSchemeDialogFragment.this.application.getAppComponent()
                        .getAccountManager().checkLogin(ColorSchemeDialogFragment.this.getParentFragmentManager())) {
                    toggleFavourite(holder, item);
                }
            });
        }

        /**
         * The icon's current state picks the branch: switched on deletes the stored palette, and
         * off saves a new one. The icon and isFavourite change only on success, so a failed call
         * leaves the row as it was; either outcome hides the loading started here.
         */
        private void toggleFavourite(ContentItemViewHolder holder, ColorSchemeBean colorScheme) {
            ColorSchemeDialogFragment.this.showLoading();
            if (holder.ivFavourite.isSwitched()) {
                // Deletes favouritePaletteBean, which the save branch replaced with the manager's
                // returned bean on success.
                MyApplication.getInstance().getAppComponent().getPaletteManager()
                        .deletePalette(colorScheme.favouritePaletteBean)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResultObserver<Integer>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onSuccess(Integer code) {
                                holder.ivFavourite.switchOff();
                                colorScheme.isFavourite = false;
                                ColorSchemeDialogFragment.this.hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                ColorSchemeDialogFragment.this.hideLoading();
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            } else {
                // The palette name is ColorUtils.toHex of the seed color followed by the scheme name,
                // so the same scheme from different seeds gets different names.
                String packageName = ColorUtils.toHex(colorValue) + colorScheme.name;
                // Colors are stored as hex strings, seed first, in the same order as the grid.
                List<String> colors = new ArrayList<>();
                for (Integer color : colorScheme.colors) {
                    colors.add(ColorUtils.toHex(color));
                }
                // Assigned before saving, so this is the bean handed to savePalette; success swaps
                // in the returned bean.
                colorScheme.favouritePaletteBean = PaletteFactory.create("0", 1L, packageName, packageName, ColorSchemeDialogFragment.this.getString(R.string.activity_edit_color_card_card_describe), 5, colors);
                MyApplication.getInstance().getAppComponent().getPaletteManager()
                        .savePalette(colorScheme.favouritePaletteBean)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResultObserver<PaletteBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onSuccess(PaletteBean paletteBean) {
                                holder.ivFavourite.switchOn();
                                // Keeps the returned bean, so a later delete passes the stored
                                // palette rather than the one built locally.
                                colorScheme.favouritePaletteBean = paletteBean;
                                colorScheme.isFavourite = true;
                                ColorSchemeDialogFragment.this.hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                ColorSchemeDialogFragment.this.hideLoading();
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        }

        /**
         * Disposes every subscription gathered so far; under CompositeDisposable's rules, any
         * subscription added later is disposed at once.
         */
        public void disposeAll() {
            disposables.dispose();
        }
    }
}
