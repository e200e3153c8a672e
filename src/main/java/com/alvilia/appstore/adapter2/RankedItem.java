/*
 * Shows an app with a rank number in its own layout and view type, building on AppItem's fields
 * and download tracking. Binding registers with the presenter only while the status is 2, does the
 * full text, font, icon, colour and click setup only when bound is false, and always pushes status
 * and progress to the download button. The button hands the item to a SearchView host, while row
 * taps use AppItem's detail navigation.
 */
package com.alvilia.appstore.adapter2;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvilia.android.architecture.domain.reader.ReaderController;
import com.alvilia.appstore.R;
import com.alvilia.appstore.ui.view.contract.SearchView;
import com.alvilia.appstore.ui.view.contract.SelectionView;

import java.util.Locale;

public class RankedItem extends AppItem {
    private int rank;

    public RankedItem(int rank, SelectionView listener, ReaderController presenter) {
        super(listener, presenter);
        this.rank = rank;
    }

    /**
     * Does nothing unless the context implements SearchView; registration comes before showUser,
     * as in AppItem.
     */
    private void onRankedClick(Context context, View view) {
        if (context instanceof SearchView) {
            if (presenter != null) {
                presenter.addListener(this);
            }
            ((SearchView) context).showUser(this);
        }
    }


    @Override
    public int getItemViewType(int position) {
        return 803;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new RankedViewHolder(inflate2(context, parent));
    }

    @Override
    public View inflate2(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(//
                R.layout.recycler_item_ranked_recommend_dto, parent, false);
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int viewType) {
        if (viewType == 803) {
            if (presenter != null && getStatus() == 2) {
                presenter.addListener(this);
            }


            RankedViewHolder viewHolder = (RankedViewHolder) holder;

            // When onEvent has just set bound, only the button below is updated and the rest of
            // the row keeps what an earlier bind set; bound is reset at the end either way.
            if (!bound) {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/futurastd-condensedlightobl.ttf");
                ((RankedViewHolder) viewHolder).rankView.setTypeface(typeface);

                viewHolder.nameView.setText(getTitle());

                if (getAuthor() != null && !getAuthor().isEmpty()) {
                    ImageLoader.getInstance().displayImage(getAuthor(),
                            (viewHolder).iconView, imageOptions);
                }

                viewHolder.rankView.setText(String.format(Locale.getDefault()//
                        , "%d"//
                        , rank));
                // Unlike the rank text, this uses String.format without a locale argument.
                viewHolder.sizeView.setText(String.format(
                        "%s分 %s",
                        getScore(), getSize()));
                viewHolder.downloadButton.setIndeterminateProgressMode(false);
                viewHolder.descView.setText(getInfo());

                // A rank of 0 or 1 takes the first colour, 2 the second, 3 the third, and 5 falls
                // to default black.
                if (rank <= 1) {
                    viewHolder.rankView.setTextColor(ContextCompat.getColor(context, R.color.color_text_rank_index_0));
                } else if (rank == 2) {
                    viewHolder.rankView.setTextColor(ContextCompat.getColor(context, R.color.color_text_rank_index_1));
                } else if (rank == 3) {
                    viewHolder.rankView.setTextColor(ContextCompat.getColor(context, R.color.color_text_rank_index_2));
                } else {
                    viewHolder.rankView.setTextColor(ContextCompat.getColor(context, R.color.color_default_black));
                }


                // The lambda captures the bind's context, which onRankedClick checks instead of
                // the clicked view's context.
                viewHolder.downloadButton.setOnClickListener(v -> onRankedClick(context, v));
            }

            // Unlike AppItem, this call is not skipped when the button already holds the same
            // values.
            viewHolder.downloadButton.setStatus3(getStatus(), getProgress2());

            bound = false;
        }
    }

    @Override
    public void onItemClick(View holder) {
        super.onItemClick(holder);
    }

    class RankedViewHolder extends AppViewHolder {
        TextView rankView;

        public RankedViewHolder(View itemView) {
            super(itemView);
            rankView = (TextView) itemView.findViewById(R.id.id_text_rank_number);
        }
    }
}
