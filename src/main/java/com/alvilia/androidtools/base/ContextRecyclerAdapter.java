/*
 * Base RecyclerView adapter that holds its Context weakly and forwards counting, binding and
 * holder creation to three abstract hooks, passing the context to the binding and creation hooks.
 */
package com.alvilia.androidtools.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public abstract class ContextRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  /**
   * Weak so the adapter does not keep the context alive; get() can return null once it is
   * collected, and the hooks then receive null.
   */
  protected final WeakReference<Context> contextRef;

  public ContextRecyclerAdapter(Context context)
  {
    contextRef = new WeakReference<>(context);
  }

  protected abstract int countItems();

  protected abstract void bindItem(Context context, RecyclerView.ViewHolder holder, int position);

  protected abstract RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup viewParent, int viewType);

  public int getItemCount()
  {
    return countItems();
  }

  public int getItemViewType(int position)
  {
    // Each position is its own view type, so createViewHolder receives a position as its viewType.
    return position;
  }

  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    bindItem(contextRef.get(), holder, position);
  }

  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewParent, int viewType)
  {
    return createViewHolder(contextRef.get(), viewParent, viewType);
  }
}
