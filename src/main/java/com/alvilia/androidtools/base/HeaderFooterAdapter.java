/*
 * Lays adapter positions out as headers, then data items, then footers, and routes each position
 * to a header or footer delegate or to the subclass's data hooks. Data positions are shifted by
 * the header count before they reach bindItem and getDataViewType, so subclasses work with indexes
 * into their own data. The header and footer lists change here only through the add, insert and
 * remove methods, which also notify the RecyclerView.
 */
package com.alvilia.androidtools.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alvilia.androidtools.adapter.MultiTypeDelegate;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderFooterAdapter extends ContextRecyclerAdapter
{
  protected final List<MultiTypeDelegate> headers = new ArrayList<>();
  protected final List<MultiTypeDelegate> footers = new ArrayList<>();

  public HeaderFooterAdapter(Context context)
  {
    super(context);
  }

  /**
   * With 2 headers, adapter position 5 maps to data position 3; header positions give negative
   * results.
   */
  public int toDataPosition(int position)
  {
    return position - this.headers.size();
  }

  public void insertHeader(int index, MultiTypeDelegate header)
  {
    // An index inside the list puts the new header there and moves the previous one to index + 1;
    // any other index appends.
    if (headers.size() > index)
    {
      MultiTypeDelegate oldHeader = headers.get(index);
      headers.set(index, header);
      if (oldHeader != null)
        headers.add(index + 1, oldHeader);
    }
    else
    {
      headers.add(header);
    }
    notifyHeadersChanged();
  }

  public void addHeader(MultiTypeDelegate header)
  {
    headers.add(header);
    notifyHeadersChanged();
  }

  public int getHeaderCount()
  {
    return headers.size();
  }

  protected abstract int getDataViewType(int position);

  public void removeHeader(MultiTypeDelegate header)
  {
    int index = headers.indexOf(header);
    if (index >= 0)
    {
      headers.remove(index);
      // Headers sit at the front, so the list index is also the adapter position.
      notifyItemRemoved(index);
    }
  }

  public int getFooterCount()
  {
    return footers.size();
  }

  public void addFooter(MultiTypeDelegate footer)
  {
    footers.add(footer);
    // The new footer is the last entry, so its position is the count minus one.
    notifyItemInserted(getItemCount() - 1);
  }

  public void notifyHeadersChanged()
  {
    for (int i = 0; i < headers.size(); i++)
      notifyItemChanged(i);
  }

  public int getItemCount()
  {
    return headers.size() + countItems() + footers.size();
  }

  public int getItemViewType(int position)
  {
    int viewType;
    if (position < headers.size())
    {
      viewType = headers.get(position).getItemViewType(position);
    }
    else if (position >= headers.size() + countItems())
    {
      // Example: 2 headers and 3 items put position 6 at footer index 1.
      viewType = footers.get(position - (headers.size() + countItems())).getItemViewType(position);
    }
    else
    {
      viewType = getDataViewType(toDataPosition(position));
    }
    return viewType;
  }

  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    if ((position < headers.size()) || (toDataPosition(position) >= countItems()))
    {

      if ((position < headers.size()))
        headers.get(position).onBindViewHolder(contextRef.get(), holder, getItemViewType(position));
      else
        footers.get(position - (headers.size() + countItems())).onBindViewHolder(contextRef.get(), holder, getItemViewType(position));
    }
    else {
      // Passes the data position, so bindItem works in data coordinates.
      super.onBindViewHolder(holder, toDataPosition(position));
    }
  }

  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewParent, int viewType)
  {
    return super.onCreateViewHolder(viewParent, viewType);
  }
}
