/*
 * Builds a RecyclerView list from a HashMap that may hold a recommendation list under
 * RECOMMEND_KEY, a single BookInfo under MY_KEY and a list of BookInfo entries under LIST_KEY, and
 * always adds one search row. getItemCount and getItemViewType work out the row layout from which
 * keys are present, onCreateViewHolder inflates one of four holders per type, and onBindViewHolder
 * fills each holder and attaches small listener classes from this package. Those listeners reach
 * the private handlers through static call* bridges. Searches, clears and taps are then passed to
 * the AssociationActionListener given to setListener, or answered with a dialog when a join is
 * tried while MY_KEY is present.
 */
package com.alvilia.appstore.adapter;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.androidtools.helper.GeneralUtils;
import com.alvilia.appstore.R;
import com.alvilia.appstore.ui.view.CleanableEditText;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class AssociationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Keys of dataMap. The casts below expect an ArrayList of BookInfo under RECOMMEND_KEY and
   * LIST_KEY and a single BookInfo under MY_KEY; for layout the adapter only checks whether each
   * key is present.
   */
  public static String RECOMMEND_KEY = "recommend_key";
  public static String MY_KEY = "my_key";
  public static String LIST_KEY = "list_key";
  private Context context;
  /**
   * Raw map kept by reference from the constructor and read on every count, type and bind call, so
   * after the caller edits it a RecyclerView notify call is needed to redraw the rows.
   */
  private HashMap dataMap;
  /**
   * Set by setSearchHint and written into the search field every time the search row is bound, so
   * a rebind replaces whatever the user had typed.
   */
  private String searchHint;
  /**
   * Receiver of all user actions; while it is null, enter, join, search and clear events are
   * dropped.
   */
  private AssociationActionListener listener;

  public AssociationAdapter(Context context, HashMap dataMap) {
    this.context = context;
    this.dataMap = dataMap;
  }

  /**
   * View types are the ordinals of these constants, so reordering them changes the ints that
   * getItemViewType returns and onCreateViewHolder compares against.
   */
  private enum ItemType {
    ITEM_TYPE_RECOMMEND, ITEM_TYPE_SEARCH,
    ITEM_TYPE_MY, ITEM_TYPE_NORMAL
  }

  /**
   * Three image slots; onBindViewHolder decides which are shown from the size of the
   * recommendation list.
   */
  class RecommendViewHolder extends RecyclerView.ViewHolder {

    private RoundedImageView firstImage;
    private RoundedImageView thirdImage;
    private RoundedImageView secondImage;

    public RecommendViewHolder(View itemView) {
      super(itemView);
      firstImage = (RoundedImageView) itemView.findViewById(R.id.recommend_1);
      thirdImage = (RoundedImageView) itemView.findViewById(R.id.recommend_3);
      secondImage = (RoundedImageView) itemView.findViewById(R.id.recommend_2);
    }
  }

  /**
   * Its listeners are attached once here rather than on bind, and they read the adapter's listener
   * field only when an event fires.
   */
  class SearchViewHolder extends RecyclerView.ViewHolder {

    private CleanableEditText searchEdit;
    private ImageButton searchButton;

    public SearchViewHolder(View itemView) {
      super(itemView);
      searchEdit = (CleanableEditText) itemView.findViewById(R.id.search_edit_text);
      searchButton = (ImageButton) itemView.findViewById(R.id.search_button);
      searchButton.setOnClickListener(SearchButtonClickListener.create(this));
      searchEdit.setEventListener(SearchClearListener.create(this));
    }

    /**
     * The field text is trimmed first, so an entry of only spaces such as "  " becomes empty and
     * is not reported.
     */
    final void submitSearch(View view) {
      String searchContent = searchEdit.getText().toString().trim();
      if (!searchContent.isEmpty() && listener != null) {
        listener.onSearch(searchContent);
      }
    }

      /**
       * Called from SearchClearListener when the field's clear action fires.
       */
      final void notifyClear() {
        if (listener != null) {
          listener.onSearchCleared();
        }
      }
  }

  /**
   * Row for one LIST_KEY entry; titleView is shown only on the first entry so it heads the
   * section.
   */
  class ItemViewHolder extends RecyclerView.ViewHolder {

    private TextView nameView;
    private TextView headerView;
    private TextView areaView;
    private View titleView;
    private Button joinButton;
    private View itemView;

    public ItemViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      nameView = (TextView) itemView.findViewById(R.id.name);
      headerView = (TextView) itemView.findViewById(R.id.header);
      areaView = (TextView) itemView.findViewById(R.id.area);
      joinButton = (Button) itemView.findViewById(R.id.join_button);
      titleView = itemView.findViewById(R.id.title);
    }
  }

  /**
   * Row for the single BookInfo stored under MY_KEY, with an enter button instead of a join
   * button.
   */
  class MyAssociationViewHolder extends RecyclerView.ViewHolder {

    private TextView nameView;
    private TextView headerView;
    private TextView areaView;
    private Button enterButton;
    private View itemView;

    public MyAssociationViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      nameView = (TextView) itemView.findViewById(R.id.name);
      headerView = (TextView) itemView.findViewById(R.id.header);
      areaView = (TextView) itemView.findViewById(R.id.area);
      enterButton = (Button) itemView.findViewById(R.id.enter_button);
    }
  }

  /**
   * These three handlers ignore the view and all pass the entry to enter. They are private and
   * reached through the static bridges below.
   */
  private void onConfirmJoinClick(BookInfo info, View view) {
    enter(info);
  }

  private void onJoinClick(BookInfo info, View view) {
    enter(info);
  }

  private void onEnterClick(BookInfo info, View view) {
    enter(info);
  }

  // 供点击监听类调用私有方法
  static void callOnConfirmJoinClick(AssociationAdapter adapter, BookInfo info, View view) {
    adapter.onConfirmJoinClick(info, view);
  }

  static void callOnJoinClick(AssociationAdapter adapter, BookInfo info, View view) {
    adapter.onJoinClick(info, view);
  }

  static void callOnEnterClick(AssociationAdapter adapter, BookInfo info, View view) {
    adapter.onEnterClick(info, view);
  }

  /**
   * Package-visible, so FirstItemClickListener calls it directly; used for the left image of the
   * two-image recommend layout.
   */
  final void onFirstItemClick(ArrayList list, View view) {
    enter((BookInfo) list.get(0));
  }

  /**
   * Index 1 goes with the right-hand thirdImage slot in the two-image layout, not with
   * secondImage.
   */
  final void onSecondItemClick(ArrayList list, View view) {
    enter((BookInfo) list.get(1));
  }

  /**
   * A null entry or a null listener makes this a no-op.
   */
  private void enter(BookInfo info) {
    if (info != null && listener != null) {
      listener.onEnter(info);
    }
  }

  /**
   * Reached only from confirmJoin, and only when the map has no MY_KEY entry.
   */
  private void join(BookInfo info) {
    if (info != null && listener != null) {
      listener.onJoin(info);
    }
  }

  public interface AssociationActionListener {
    void onSearch(String searchContent);
    void onEnter(BookInfo info);
    void onJoin(BookInfo info);

    void onSearchCleared();
  }

  public void setListener(AssociationActionListener listener) {
    this.listener = listener;
  }

  /**
   * Takes effect on the next bind of the search row; a row already on screen keeps its text until
   * it is rebound.
   */
  public void setSearchHint(String searchHint) {
    this.searchHint = searchHint;
  }

  @Override
  public int getItemCount() {
    // The count is the list size, plus one row each for MY_KEY and RECOMMEND_KEY, plus the search
    // row. For example, all three keys with 4 list entries gives 4+1+1+1 = 7, and a null or empty
    // map gives 1.
    int count = 0;
    if (dataMap != null && ! dataMap.isEmpty()) {
      if (dataMap.containsKey(LIST_KEY)) {
        count += ((ArrayList)dataMap.get(LIST_KEY)).size();
      }

      if (dataMap.containsKey(MY_KEY)) {
        count += 1; // 用户数据“我的公会”
      }

      if (dataMap.containsKey(RECOMMEND_KEY)) {
        count += 1; // 推荐数据
      }
    }

    return count + 1; // 搜索 Search
  }

  @Override
  public int getItemViewType(int position) {
    // Positions past the header rows keep this normal item type.
    int viewType = ItemType.ITEM_TYPE_NORMAL.ordinal();
    // Header order is recommend, then my entry, then search. With all three keys, rows 0, 1 and 2
    // are recommend, my and search. With only LIST_KEY and MY_KEY, row 0 is my and row 1 is
    // search. With only LIST_KEY, row 0 is search.
    if (position == 0) { // 推荐、我的公会或者搜索框
      if (dataMap != null && dataMap.containsKey(RECOMMEND_KEY)) {
        viewType = ItemType.ITEM_TYPE_RECOMMEND.ordinal(); // 推荐
      } else if (dataMap != null && dataMap.containsKey(MY_KEY)) { // 我的公会
        viewType = ItemType.ITEM_TYPE_MY.ordinal();
      } else { // 搜索框
        viewType = ItemType.ITEM_TYPE_SEARCH.ordinal();
      }
    } else if (position == 1) {
      // dataMap.size() stands for the number of present keys here, which counts correctly only
      // while the map holds no keys besides the three above.
      if (dataMap.size() == 3) {
        viewType = ItemType.ITEM_TYPE_MY.ordinal(); // 我的公会
      } else if (dataMap.size() == 2) { // 有列表时为搜索框，否则为我的公会
        if (dataMap.containsKey(LIST_KEY)) {
          viewType = ItemType.ITEM_TYPE_SEARCH.ordinal(); // 搜索框
        } else {
          viewType = ItemType.ITEM_TYPE_MY.ordinal();
        }
      } else if (dataMap.size() == 1) {
        if (dataMap.containsKey(LIST_KEY)) {
          viewType = ItemType.ITEM_TYPE_NORMAL.ordinal(); // 普通的工会
        } else {
          viewType = ItemType.ITEM_TYPE_SEARCH.ordinal();
        }
      }
    } else if (position == 2) { // 搜索框存在
      if (dataMap.containsKey(RECOMMEND_KEY) && dataMap.containsKey(MY_KEY)) {
        viewType = ItemType.ITEM_TYPE_SEARCH.ordinal();
      }
    }

    return viewType;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof ItemViewHolder) { // 具体的工会
      ItemViewHolder viewHolder = (ItemViewHolder) holder;
      // When LIST_KEY is present, the map size equals the number of header rows, because the
      // search row takes the list key's place in the count. With all three keys, rows 0 to 2 are
      // headers, so position 3 gives list index 0.
      BookInfo info = ((ArrayList<BookInfo>)dataMap.get(LIST_KEY)).get(position - dataMap.size());
      viewHolder.nameView.setText(info.getIsbn());
      viewHolder.headerView.setText(String.format("会长:  %s", info.getLastUpdate()));
      viewHolder.areaView.setText(String.format("公会地区:  %s", info.getCover()));
      viewHolder.titleView.setVisibility(position - dataMap.size() == 0 ? View.VISIBLE : View.GONE);
      // The button style depends on whether a MY_KEY entry exists. The click listener is attached
      // in both cases, and confirmJoin then chooses between a dialog and onJoin.
      if (dataMap.containsKey(MY_KEY)) {
        viewHolder.joinButton.setBackgroundResource(R.drawable.light_blue_round_corner_button_bg);
        viewHolder.joinButton.setTextColor(context.getResources().getColor(R.color.color_half_alpha_blue));
      } else {
        viewHolder.joinButton.setBackgroundResource(R.drawable.app_uninstall_button_bg);
        viewHolder.joinButton.setTextColor(context.getResources().getColor(R.color.color_default_blue));
      }
      // A tap on the row body goes through onConfirmJoinClick to enter, while the join button goes
      // through confirmJoin.
      viewHolder.itemView.setOnClickListener(ConfirmJoinClickListener.create(this, info));
      viewHolder.joinButton.setOnClickListener(JoinClickListener.create(this, info));
      // The join button is hidden when the entry's getTitle value equals the stored "user_id_key"
      // string; a null title always leaves it visible.
      String userName = PreferenceStore.getInstance(context).getString("user_id_key");
      viewHolder.joinButton.setVisibility(info.getTitle() == null
          || ! info.getTitle().equals(userName) ? View.VISIBLE : View.GONE);
    } else if (holder instanceof SearchViewHolder) { // 搜索框
      SearchViewHolder viewHolder = (SearchViewHolder) holder;
      viewHolder.searchEdit.setText(searchHint);
    } else if (holder instanceof MyAssociationViewHolder) { // 我的公会
      MyAssociationViewHolder viewHolder = (MyAssociationViewHolder) holder;
      // With a null value, the texts are left as they were and both listeners carry null, which
      // enter ignores.
      BookInfo info = (BookInfo) dataMap.get(MY_KEY);
      if (info != null) {
        viewHolder.nameView.setText(info.getIsbn());
        viewHolder.headerView.setText(String.format("会长:  %s", info.getLastUpdate()));
        viewHolder.areaView.setText(String.format("公会地区:  %s", info.getCover()));
      }
      // Both the row body and the enter button end in enter(info), through onJoinClick and
      // onEnterClick respectively.
      viewHolder.itemView.setOnClickListener(EnterGroupClickListener.create(this, info));
      viewHolder.enterButton.setOnClickListener(OpenGroupClickListener.create(this, info));
    } else if (holder instanceof RecommendViewHolder) { // 推荐
      RecommendViewHolder viewHolder = (RecommendViewHolder) holder;
      // All slots are hidden first, so a recycled holder keeps no images from an earlier bind; an
      // empty list leaves all three hidden.
      ArrayList<BookInfo> imgList = (ArrayList) dataMap.get(RECOMMEND_KEY);
      viewHolder.firstImage.setVisibility(View.GONE);
      viewHolder.secondImage.setVisibility(View.GONE);
      viewHolder.thirdImage.setVisibility(View.GONE);
      // Two images use the outer first and third slots, with the middle one hidden; each
      // getEdition value is passed to ImageLoader as the image URI.
      if (imgList.size() == 2) {
        ImageLoader.getInstance().displayImage(imgList.get(0).getEdition(),
            viewHolder.firstImage, GeneralUtils.getImageOptions(R.drawable.default_banner,
                R.drawable.default_banner));
        ImageLoader.getInstance().displayImage(imgList.get(1).getEdition(),
            viewHolder.thirdImage, GeneralUtils.getImageOptions(R.drawable.default_banner,
                R.drawable.default_banner));
        viewHolder.firstImage.setVisibility(View.VISIBLE);
        viewHolder.thirdImage.setVisibility(View.VISIBLE);
        viewHolder.firstImage.setOnClickListener(FirstItemClickListener.create(this, imgList));
        viewHolder.thirdImage.setOnClickListener(SecondItemClickListener.create(this, imgList));
      } else if (imgList.size() == 1) {
        ImageLoader.getInstance().displayImage(imgList.get(0).getEdition(),
            viewHolder.secondImage, GeneralUtils.getImageOptions(R.drawable.default_banner,
                R.drawable.default_banner));
        viewHolder.secondImage.setVisibility(View.VISIBLE);
        viewHolder.secondImage.setOnClickListener(SingleItemClickListener.create(this, imgList));
      } else if (imgList.size() >= 3) {
        ImageLoader.getInstance().displayImage(imgList.get(0).getEdition(),
            viewHolder.firstImage, GeneralUtils.getImageOptions(R.drawable.default_banner,
                R.drawable.default_banner));
        ImageLoader.getInstance().displayImage(imgList.get(1).getEdition(),
            viewHolder.secondImage, GeneralUtils.getImageOptions(R.drawable.default_banner,
                R.drawable.default_banner));
        ImageLoader.getInstance().displayImage(imgList.get(2).getEdition(),
            viewHolder.thirdImage, GeneralUtils.getImageOptions(R.drawable.default_banner,
                R.drawable.default_banner));
        viewHolder.firstImage.setVisibility(View.VISIBLE);
        viewHolder.secondImage.setVisibility(View.VISIBLE);
        viewHolder.thirdImage.setVisibility(View.VISIBLE);
        viewHolder.firstImage.setOnClickListener(FirstOfThreeClickListener.create(this,
            imgList));
        viewHolder.secondImage.setOnClickListener(
            SecondOfThreeClickListener.create(this, imgList));
        viewHolder.thirdImage.setOnClickListener(ThirdOfThreeClickListener.create(this, imgList));
      }
    }
  }

  /**
   * These map recommend-image taps to list indexes 0, 1, 2 and 0, each through enter, so a null
   * listener drops them.
   */
  private void joinFirstOfList(ArrayList list, View view) {
    enter((BookInfo) list.get(0));
  }

  private void joinSecondOfList(ArrayList list, View view) {
    enter((BookInfo) list.get(1));
  }

  private void joinThirdOfList(ArrayList list, View view) {
    enter((BookInfo) list.get(2));
  }

  private void joinOnlyOfList(ArrayList list, View view) {
    enter((BookInfo) list.get(0));
  }

  static void callJoinFirstOfList(AssociationAdapter adapter, ArrayList list, View view) {
    adapter.joinFirstOfList(list, view);
  }

  static void callJoinSecondOfList(AssociationAdapter adapter, ArrayList list, View view) {
    adapter.joinSecondOfList(list, view);
  }

  static void callJoinThirdOfList(AssociationAdapter adapter, ArrayList list, View view) {
    adapter.joinThirdOfList(list, view);
  }

  static void callJoinOnlyOfList(AssociationAdapter adapter, ArrayList list, View view) {
    adapter.joinOnlyOfList(list, view);
  }

  /**
   * With a MY_KEY entry, this shows a dialog naming that entry's getIsbn value with a single
   * dismiss button, and nothing is joined. Otherwise the entry is reported through onJoin.
   */
  private void confirmJoin(BookInfo info, View view) {
    if (dataMap.containsKey(MY_KEY)) {
      new AlertDialog.Builder(context).setTitle("温馨提示")
          .setMessage(String.format(Locale.getDefault(), "您已加入 %s 公会，退出后才可加入其他公会", ((BookInfo)dataMap.get(MY_KEY)).getIsbn()))
          .setNegativeButton("确定", null).create().show();
    } else {
      join(info);
    }
  }

  static void callConfirmJoin(AssociationAdapter adapter, BookInfo info, View view) {
    adapter.confirmJoin(info, view);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Each branch matches a value returned by getItemViewType; any other type, including
    // ITEM_TYPE_NORMAL, falls through to the list item layout.
    if (viewType == ItemType.ITEM_TYPE_RECOMMEND.ordinal()) {
      return new RecommendViewHolder(LayoutInflater.from(context).inflate(
          R.layout.recyclerview_association_recommend, parent, false));
    } else if (viewType == ItemType.ITEM_TYPE_MY.ordinal()) {
      return new MyAssociationViewHolder(LayoutInflater.from(context).inflate(
          R.layout.recyclerview_association_my, parent, false));
    } else if (viewType == ItemType.ITEM_TYPE_SEARCH.ordinal()) {
      return new SearchViewHolder(LayoutInflater.from(context).inflate(
          R.layout.recyclerview_association_search, parent, false));
    }

    return new ItemViewHolder(LayoutInflater.from(context)
        .inflate(R.layout.recyclerview_association_item, parent, false));
  }
}
