/*
 * Wraps another adapter and inserts text-only section headers between its items. setHeaders places
 * each header by its sort key in adapter coordinates and stores it in a SparseArray keyed by that
 * position; every other method translates adapter positions back to wrapped positions by counting
 * the headers at or before them. View type 0 is reserved for headers and wrapped types are shifted
 * up by one.
 */
package com.alvilia.androidtools.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

public class HeaderRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  private final Context context;
  private int headerLayoutRes;

  private int headerTextId;
  private boolean hasContent = true;
  private SparseArray<HeaderItem> headers = new SparseArray<>();
  private RecyclerView.Adapter wrappedAdapter;

  public HeaderRecyclerAdapter(Context context, int headerId, int textId, RecyclerView.Adapter adapter)
  {
    headerLayoutRes = headerId;
    headerTextId = textId;
    wrappedAdapter = adapter;
    this.context = context;
    // Any change in the wrapped adapter refreshes the whole list. When the wrapped adapter is
    // empty, the count becomes 0 and headers are hidden too.
    wrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
    {
      public void onChanged()
      {
        hasContent = (wrappedAdapter.getItemCount() > 0);
        notifyDataSetChanged();
      }

      public void onItemRangeChanged(int positionStart, int itemCount)
      {
        hasContent = (wrappedAdapter.getItemCount() > 0);
        notifyDataSetChanged();
      }

      public void onItemRangeInserted(int positionStart, int itemCount)
      {
        hasContent = (wrappedAdapter.getItemCount() > 0);
        notifyDataSetChanged();
      }

      public void onItemRangeRemoved(int positionStart, int itemCount)
      {
        hasContent = (wrappedAdapter.getItemCount() > 0);
        notifyDataSetChanged();
      }
    });
  }

  static int compareHeaders(HeaderItem lhs, HeaderItem rhs)
  {
    // Orders headers by ascending sort key; equal keys compare as 0.
    return lhs.sortKey == rhs.sortKey ? 0 : lhs.sortKey < rhs.sortKey ? -1 : 1;
  }

  public int toWrappedPosition(int pos)
  {
    int wrappedPos = 0;
    if (isHeaderPosition(pos))
    {
      // A header position has no wrapped item and maps to -1.
      wrappedPos = -1;
    }
    else
    {
      int offset = 0;
      // The loop stops at the first header past pos, relying on ascending key order. Example:
      // headers at 0 and 4, pos 5 gives offset -2 and wrapped position 3.
      for (int i = 0; (i < headers.size()) && (headers.valueAt(i).position <= pos); i++)
      {
        offset--;
      }
      wrappedPos = pos + offset;
    }
    return wrappedPos;
  }

  public void setHeaders(HeaderItem[] headerItems)
  {
    headers.clear();
    // Sorts the caller's array in place; Arrays.sort on objects is stable, so headers with equal
    // keys keep their given order.
    Arrays.sort(headerItems, HeaderRecyclerAdapter::compareHeaders);
    int offset = 0;
    for (HeaderItem header : headerItems)
    {
      // A sort key is the wrapped position the header goes before, and each earlier header pushes
      // later ones down by one: keys 0 and 3 give positions 0 and 4.
      header.position = (header.sortKey + offset);
      headers.append(header.position, header);

      offset++;
    }
    notifyDataSetChanged();
  }

  public boolean isHeaderPosition(int position)
  {
    return headers.get(position) != null;
  }

  public int getItemCount()
  {
    return hasContent ? wrappedAdapter.getItemCount() + headers.size() : 0;
  }

  public long getItemId(int position)
  {
    // Header ids count down from Integer.MAX_VALUE by the header's index; other ids come from the
    // wrapped adapter.
    return isHeaderPosition(position) ? Integer.MAX_VALUE - headers.indexOfKey(position) : wrappedAdapter.getItemId(toWrappedPosition(position));
  }

  public int getItemViewType(int position)
  {
    // The +1 keeps wrapped types clear of header type 0; onCreateViewHolder subtracts it again.
    return isHeaderPosition(position) ? 0 : wrappedAdapter.getItemViewType(toWrappedPosition(position)) + 1;
  }

  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    // The cast holds because type 0 holders are always built as HeaderViewHolder.
    if (isHeaderPosition(position))
      ((HeaderViewHolder)holder).titleView.setText(headers.get(position).text);
    else
      wrappedAdapter.onBindViewHolder(holder, toWrappedPosition(position));
  }

  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    RecyclerView.ViewHolder holder = null;
    if (viewType == 0)
    {
      View view = LayoutInflater.from(context).inflate(headerLayoutRes, parent, false);
      holder = new HeaderViewHolder(view, headerTextId);
    }
    else
    {
      holder = wrappedAdapter.onCreateViewHolder(parent, viewType - 1);
    }
    return holder;
  }

  /**
   * sortKey comes from the caller; position is filled in by setHeaders.
   */
  public static class HeaderItem
  {
    public HeaderItem(int sort, CharSequence name)
    {
      sortKey = sort;
      text = name;
    }

    int position;
    int sortKey;
    CharSequence text;
  }

  public static class HeaderViewHolder extends RecyclerView.ViewHolder
  {
    public TextView titleView;

    public HeaderViewHolder(View itemView, int textId)
    {
      super(itemView);
      titleView = (TextView)itemView.findViewById(textId);
    }
  }
}
