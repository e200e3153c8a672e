/*
 * Renders a banner row for a multi-type RecyclerView list: a ViewPager of ViewFactory pages, a
 * RadioGroup of dot indicators, a search text and a QR-code button. setItems fixes the page list
 * and precomputes one indicator id per page. Each onBindViewHolder rebuilds the pager adapter, the
 * dots, the page-change listener and a five-second auto-advance timer. Ids link the two
 * directions: the page listener checks the dot whose id matches the page, and the RadioGroup
 * listener repaints dots by comparing ids. The adapter keeps a single timer subscription, which
 * the latest bind owns.
 */
package com.alvilia.appstore.adapter2;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.adapter.ViewFactory;
import com.alvilia.androidtools.encoding.DensityUtils;
import com.alvilia.appstore.R;
import com.alvilia.appstore.adapter.ViewPagerAdapter;
import com.alvilia.appstore.navigation.ActivityNavigator;
import com.alvilia.appstore.navigation.NavigatorFactory;
import com.alvilia.appstore.executor.IoExecutorProvider;
import com.alvilia.appstore.executor.MainScheduler;
import com.alvilia.appstore.executor.MainSchedulerProvider;
import com.alvilia.appstore.uitls.HtmlUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.schedulers.Schedulers;

public class BannerAdapter implements MultiTypeDelegate {

    private View.OnClickListener clickListener;
    private String title;
    private boolean pendingTitle = false;

    private List<ViewFactory> items;
    /**
     * One indicator id per item: ids[j] = j + 1825, so three items give 1825, 1826 and 1827.
     */
    private int[] ids;


    /**
     * Starts as an empty subscription so that the first bind can unsubscribe it like any later
     * one, with no null check.
     */
    private Subscription subscription = rx.subscriptions.Subscriptions.empty();

    public BannerAdapter(List<ViewFactory> items) {
        this.setItems(items);
    }

    private int getCount() {
        return items == null ? 0 : items.size();
    }

    public void setBannerClickListener(View.OnClickListener l) {
        this.clickListener = l;
    }


    @Override
    public int getItemViewType(int i) {
        // The same constant is returned for every position, and onBindViewHolder returns early for
        // any other type.
        return 743;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return new BannerViewHolder(this.createView(context, viewGroup));
    }

    public View createView(Context context, ViewGroup parent) {
        int layoutId = R.layout.layout_banner_navigation_view_pager;
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, int viewType) {

        if (viewType != 743) {
            return;
        }

        BannerViewHolder holder = (BannerViewHolder) viewHolder;
        // The title is written on every bind once setTitle has been called, so a newly created
        // holder shows it too.
        if (this.title != null) {
            holder.searchText.setText(this.title);
            this.pendingTitle = false;
        }

        ViewPagerAdapter adapter = null ;

        // With exactly two items the pager gets four pages, A, B, A, B, while getCount() stays 2.
        // The page listener folds positions back with position % getCount(), so pages 2 and 3
        // light dots 0 and 1.
        if(this.items.size() == 2){
            List<ViewFactory> factories = new LinkedList<ViewFactory>();
            factories.addAll(items);
            factories.addAll(items);

            adapter = new ViewPagerAdapter(context, factories);

        }else{
            adapter = new ViewPagerAdapter(context, items);
        }

        holder.pager.setAdapter(adapter);

        if(this.clickListener != null){
            holder.searchText.setOnClickListener(this.clickListener);
        }

        //跳转到二维码页面

         holder.qrCodeButton.setOnClickListener(v -> this.onQrCodeClick(v));

        //设置指示器
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtils.dpToPx(context, 10.0F), DensityUtils.dpToPx(context, 10.0F));
        // A single banner gets no indicators and no auto-advance. The old indicators and the
        // previous subscription are cleared before it returns.
        //先清空指示器数据
        holder.navigation.removeAllViews();
        if (!this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
        if (this.getCount() == 1) return;


        //添加指示器的监听事件
        holder.navigation.setOnCheckedChangeListener((group, checkedId) -> this.updateCheckedRadio(context,group,checkedId));

        // Adds one 10dp square dot per item, each with id ids[j]; dot 0 starts with the checked
        // drawable.
        for (int j = 0; j < this.getCount(); j++) {
            this.addIndicator(holder,context, params, j);
        }
        // Selects the first dot, whose id is ids[0] = 1825; the RadioGroup listener registered
        // above repaints the dots to match.
        holder.navigation.check(1825);
        // A tick is produced every 5 seconds on the IO executor and delivered on the main
        // scheduler, so autoAdvance touches the pager only on the main thread. The subscription is
        // stored so the next bind can cancel it.
        this.subscription = rx.Observable.interval(5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from((Executor) IoExecutorProvider.getInstance().get()))
                .observeOn(((MainScheduler)MainSchedulerProvider.getInstance().get()).getScheduler())
                .subscribe(tick -> autoAdvance(holder,tick));

        // The holder stores its listener so that a rebind removes the old one first; without this,
        // each bind would stack another listener on the same pager.
        if (holder.pageChangeListener != null) {
            holder.pager.removeOnPageChangeListener(holder.pageChangeListener);
        }
        holder.pageChangeListener = new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Maps a pager position to a dot: with three items, page 4 gives 4 % 3 = 1 and
                // checks ids[1] = 1826.
                int thePosition=position%getCount();
                int checkId = BannerAdapter.this.ids[thePosition];
                holder.navigation.check(checkId);
            }

        };
        holder.pager.addOnPageChangeListener(holder.pageChangeListener);
    }

    @Override
    public void onItemClick(View itemView) {

    }

    private void updateCheckedRadio(Context context, RadioGroup group, int checkedId){

        // Walks the first getCount() children, gives the child whose id equals checkedId the
        // checked drawable, and gives every other child the default one.
        for (int index = 0; index < this.getCount(); index++) {
            View view = group.getChildAt(index);
            if (view.getId() == checkedId) {
                HtmlUtils.setBackground(view,
                        ContextCompat.getDrawable(context, R.drawable.selector_banner_default_radio_checked));
            } else {
                HtmlUtils.setBackground(view,
                        ContextCompat.getDrawable(context, R.drawable.selector_banner_default_radio));
            }
        }
    }
    private void addIndicator(BannerViewHolder holder,Context context, LinearLayout.LayoutParams params, int index){
        View view = new View(context);
        if (index == 0) {
            HtmlUtils.setBackground(view,
                    ContextCompat.getDrawable(context, R.drawable.selector_banner_default_radio_checked));
        } else {
            HtmlUtils.setBackground(view,
                    ContextCompat.getDrawable(context,  R.drawable.selector_banner_default_radio));
        }
        view.setId(this.ids[index]);
        holder.navigation.addView(view, index, params);
    }

    public void setTitle(String title) {
        // Every later bind applies the title.
        this.title = title;
        this.pendingTitle = true;
    }

    public void setItems(List<ViewFactory> items) {
        this.items = items;
        // The constructor also calls this, so ids always has one entry per item; a null list gives
        // an empty array.
        this.ids = new int[this.getCount()];
        for (int j = 0; j < this.getCount(); j++) {
            this.ids[j] = j + 1825;
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        ViewPager pager;
        RadioGroup navigation;
        ViewGroup searchLayout;
        TextView searchText;
        ImageView qrCodeButton;
        ViewPager.OnPageChangeListener pageChangeListener;

        public BannerViewHolder(View itemView) {
            super(itemView);

            pager = (ViewPager) itemView.findViewById(R.id.id_view_pager);
            navigation = (RadioGroup) itemView.findViewById(R.id.id_include_navigation);
            searchLayout = (ViewGroup) itemView.findViewById(R.id.id_btn_include_search_layout);
            searchText = (TextView) itemView.findViewById(R.id.id_edit_text_search);
            qrCodeButton = (ImageView) itemView.findViewById(R.id.id_btn_go_to_qr_code);

        }
    }

    private void openCapture(Context context){
        ActivityNavigator navigator = NavigatorFactory.getInstance().get();

        navigator.startCaptureActivity(context);
    }

    /**
     * Takes the context from the clicked view and opens the capture screen through a navigator
     * from NavigatorFactory, which builds a new ActivityNavigator on each lookup.
     */
    final void onQrCodeClick(View v){
        //跳转到二维码扫描
        this.openCapture(v.getContext());
    }

    static void autoAdvance(BannerViewHolder holder, Long tick) {
      // Smooth-scrolls to the page after the current one; the tick value is ignored.
      holder.pager.setCurrentItem(holder.pager.getCurrentItem() + 1, true);
    }
}
