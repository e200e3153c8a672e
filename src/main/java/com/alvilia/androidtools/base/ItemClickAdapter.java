/*
 * Concrete list adapter that binds each item through its own delegate and, when a click listener
 * is set, reports clicks with the clicked item.
 */
package com.alvilia.androidtools.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alvilia.androidtools.adapter.MultiTypeDelegate;

import java.util.Collection;

public class ItemClickAdapter<Param extends MultiTypeDelegate> extends ListItemAdapter<Param>
{
  public ItemClickAdapter(Context context, Collection<Param> itemList)
  {
    super(context, itemList);
  }

    private void dispatchClick(int position, View v)
    {
        if (clickListener != null)
            clickListener.onItemClick(getItem(position), v);
    }

    protected void bindItem(Context context, RecyclerView.ViewHolder holder, int position)
    {
        // The listener is attached only if it was set before binding, and the lambda keeps the
        // data position from bind time.
        if (clickListener != null)
            holder.itemView.setOnClickListener(v -> dispatchClick(position, v));
        int viewType = getDataViewType(position);
        items.get(position).onBindViewHolder(context, holder, viewType);
    }

  protected RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup viewParent, int position)
  {
    // The position parameter receives the view type from onCreateViewHolder, and findItemAt
    // resolves the delegate for that type.
    MultiTypeDelegate handler = findItemAt(position);
    return handler == null ? null : handler.onCreateViewHolder(context, viewParent, position);
  }
}
