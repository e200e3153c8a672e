/*
 * Keeps a list of delegate items on top of the header and footer layout, letting each item supply
 * its own view type and view holder. getDataViewType records, per view type, the first data
 * position that reported it, and findItemAt later uses that map to pick the delegate that creates
 * a holder for the type. The map is cleared whenever setItems replaces the list.
 */
package com.alvilia.androidtools.base;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.adapter.Releasable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class ListItemAdapter<Param extends MultiTypeDelegate> extends HeaderFooterAdapter
{
  protected List<Param> items;
  protected OnItemClickListener clickListener;
  /**
   * Filled lazily by getDataViewType; RecyclerView asks for a view type before creating a holder,
   * so a type is recorded before findItemAt looks it up.
   */
  protected SparseIntArray idToPosition = new SparseIntArray();

  public ListItemAdapter(Context context, Collection<Param> itemList)
  {
    super(context);
    setItems(itemList);
  }

  protected int countItems()
  {
    return items == null ? 0 : items.size();
  }

  public void setClickListener(OnItemClickListener listener)
  {
    this.clickListener = listener;
  }

  /**
   * The previous items are released before being replaced. A non-empty list refills the existing
   * list object, copied first so that the adapter's own list can be passed back in.
   */
  public void setItems(Collection<Param> itemList)
  {
    releaseItems();
    idToPosition.clear();
    // Null and empty input both leave a fresh empty list.
    if ((itemList == null) || (itemList.size() == 0))
      items = new ArrayList<>();
    else
    {
      if (items == null)
        items = new ArrayList<>();
      List<Param> newItems = new ArrayList<>(itemList);
      items.clear();
      items.addAll(newItems);
    }
    notifyDataSetChanged();
  }

  protected int getDataViewType(int position)
  {
    int viewType = -1;
    if ((items == null) || (items.size() == 0))
    {
      viewType = -1;
    }
    else
    {
      viewType = items.get(position).getItemViewType(position);
      // Only the first position seen for a type is recorded.
      if (idToPosition.indexOfKey(viewType) < 0)
      {
        idToPosition.put(viewType, position);
      }
    }
    return viewType;
  }

  public void addItems(Collection<Param> itemList)
  {
    if (items != null)
    {
      int currentSize = items.size();
      items.addAll(itemList);
      // The range starts after the headers and old items: with 1 header and 4 items, adding 2
      // notifies positions 5 and 6.
      notifyItemRangeInserted(headers.size() + currentSize, itemList.size());
    }
  }

  // Resolves the delegate for a view type: headers first, then footers, then the list items
  protected MultiTypeDelegate findItemAt(int position)
  {
    if (headers.size() != 0)
    {
      for (MultiTypeDelegate header : headers)
      {
        // Headers and footers are asked for their type with position -1.
        if (position == header.getItemViewType(-1))
        {
          return header;
        }
      }
    }
    if (footers.size() != 0)
    {
      for (MultiTypeDelegate footer : footers)
      {
        if (position == footer.getItemViewType(-1))
        {
          return footer;
        }
      }
    }
    // A type with no entry maps to index 0, since SparseIntArray.get returns 0 for missing keys.
    int index = idToPosition.get(position);
    return items.get(index);
  }

  public int indexOfItem(Param item)
  {
    int index = -1;
    if (headers.size() == 0)
    {
      if (items == null)
        index = -1;
      else
        index = items.indexOf(item);
    }
    else if (items == null)
      index = -1;
    else
      index = headers.size() + items.indexOf(item);
    return index;
  }

  public Param getItem(int position)
  {
    // Returns null for an empty list; otherwise the position must be a valid data index.
    return items != null && items.size() != 0 ? items.get(position) : null;
  }

  public List<Param> getItems()
  {
    return items;
  }

  public void releaseItems()
  {
    if ((items != null) && (items.size() != 0))
    {
      Iterator<?> it = items.iterator();
      while (it.hasNext())
      {
        MultiTypeDelegate item = (MultiTypeDelegate) it.next();
        // Only items implementing Releasable are released; null items are skipped.
        if (item != null && item instanceof Releasable)
          ((Releasable)item).release();
      }
    }
  }

  public interface OnItemClickListener
  {
    void onItemClick(MultiTypeDelegate item, View view);
  }
}
