/*
 * Shows a single error-message row, either as a RecyclerView item through MultiTypeDelegate or as
 * a plain list view through getView. Both paths inflate the same layout and fill its text from
 * message, replacing a null or empty message with a built-in default text. Clicks reach an
 * optional ErrorItemClickListener through onItemClick. setErrorItemClickListener returns the
 * adapter so it can be chained after the constructor.
 */
package com.alvilia.appstore.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.adapter.Releasable;
import com.alvilia.androidtools.adapter.ViewFactory;
import com.alvilia.appstore.R;

public class ErrorMessageAdapter implements Releasable, ViewFactory, MultiTypeDelegate {

    private String message;

    /**
     * Stays null until setErrorItemClickListener is called, and onItemClick does nothing while it
     * is null.
     */
    private  ErrorItemClickListener errorListener;

    class ErrorViewHolder extends RecyclerView.ViewHolder{

        TextView messageText;

        public ErrorViewHolder(View itemView) {
            super(itemView);

            messageText = (TextView)itemView.findViewById(R.id.id_text_error_message);

        }

    }

    public ErrorMessageAdapter(String message){
        this.message = message;

    }

    @Override
    public int getItemViewType(int i) {
        return 1089;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {

        View view = this.createErrorView(context,parent);

        return new ErrorViewHolder(view);
    }

    @Override
    public View getView(Context context, View convertView, ViewGroup parent) {

        View view = convertView;

        // Reuses convertView when one is given and inflates otherwise; a fresh holder is built on
        // every call because none is stored on the view.
        if (view == null) {

            view = LayoutInflater.from(context).inflate(R.layout.layout_default_error_message, parent, false);
        }
        ErrorViewHolder holder = new ErrorViewHolder(view);

        // The default is written back into the field, so after the first fill message is never
        // empty and later calls skip this branch.
        if (this.message == null || this.message.isEmpty()) {
            this.message = "信号丢失，请重试";
        }
        holder.messageText.setText(this.message);

        // A click on the row goes through onItemClick, which forwards it to the error listener
        // when one is set.
        view.setOnClickListener(clicked -> onItemClick(clicked));

        return view;
    }


    public View createErrorView(Context context, ViewGroup parent){
        View view  = LayoutInflater.from(context).inflate(R.layout.layout_default_error_message, parent, false);

        return view;
    }

    public ErrorMessageAdapter setErrorItemClickListener(ErrorItemClickListener l){
        this.errorListener = l;
        return this;
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, int viewType) {
        ErrorViewHolder holder = (ErrorViewHolder)viewHolder;
        if(this.message == null || this.message.isEmpty()){
            this.message = "信号丢失，请重试";
        }
        holder.messageText.setText(this.message);
    }

    @Override
    public void onItemClick(View itemView) {
        if(this.errorListener != null){
            this.errorListener.errorItemClick(itemView);
        }
    }

    @Override
    public void release() {

    }

    public interface ErrorItemClickListener{
        void errorItemClick(View v);
    }
}
