/*
 * Shows a fixed list of three rows labelled with Chinese words and marks the row whose index
 * equals selectedIndex with a visible icon. A tap goes through GenderItemClickListener to
 * onItemClick. That method stores the new index, redraws all rows and then passes the click on to
 * the context, which must implement View.OnClickListener.
 */
package com.alvilia.appstore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvilia.appstore.R;

public class ChangeGenderAdapter extends RecyclerView.Adapter {

  /**
   * Starts at 0, so the first row is marked until setSelectedIndex is called; a value outside 0 to
   * 2 marks no row.
   */
  private int selectedIndex;
  private Context context;

  public ChangeGenderAdapter(Context context) {
    this.context = context;
  }

  class GenderViewHolder extends RecyclerView.ViewHolder {

    TextView titleText;
    ImageView selectIcon;
    View itemView;

    public GenderViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      itemView.setClickable(true);
      titleText = (TextView) itemView.findViewById(R.id.title_text_view);
      selectIcon = (ImageView) itemView.findViewById(R.id.select_view);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  public GenderViewHolder createHolder(ViewGroup parent, int viewType) {
    return new GenderViewHolder(LayoutInflater.from(context).inflate(
        R.layout.layout_change_gender_item, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHolder((GenderViewHolder) holder, position);
  }

  public void bindHolder(GenderViewHolder holder, int position) {
    // Any position other than 0 and 1 gets the third label, though getItemCount limits positions
    // to 0 to 2.
    if (position == 0) {
      holder.titleText.setText("男");
    } else if (position == 1) {
      holder.titleText.setText("女");
    } else {
      holder.titleText.setText("保密");
    }

    holder.selectIcon.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
    // Because the position is stored as the row's tag, the context's onClick can tell from the
    // passed view which row was tapped.
    holder.itemView.setTag(Integer.valueOf(position));
    holder.itemView.setOnClickListener(GenderItemClickListener.create(this, position));
  }

  @Override
  public int getItemCount() {
    return 3;
  }

  /**
   * Redraws every row, since both the previously marked row and the newly marked row change.
   */
  public void setSelectedIndex(int selectedIndex) {
    this.selectedIndex = selectedIndex;
    notifyDataSetChanged();
  }

  /**
   * The selection is stored before the context hears the click, so its handler sees the new index.
   * A context that does not implement View.OnClickListener throws ClassCastException on the cast.
   */
  private void onItemClick(int position, View view) {
    setSelectedIndex(position);
    ((View.OnClickListener)context).onClick(view);
  }

  // 供点击监听类调用私有方法
  static void callOnItemClick(ChangeGenderAdapter adapter, int position, View view) {
    adapter.onItemClick(position, view);
  }
}
