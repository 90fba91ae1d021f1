package com.fenrivik;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.IconItem;

/**
 * The player's icon row. A click hands the item's position to itemClickListener. While the arrow
 * (item 0) has folded the row, only the arrow is shown.
 */
public class IconAdapter extends RecyclerView.Adapter<IconAdapter.ViewHolder> {
  private final ArrayList<IconItem> items;
  private final MasterPlayerActivity activity;
  IconClickListener itemClickListener;

  public IconAdapter(ArrayList<IconItem> items, MasterPlayerActivity activity) {
    this.items = items;
    this.activity = activity;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(
        LayoutInflater.from(parent.getContext())
            .inflate(com.galsaza.lookwebshowdata.R.layout.item_icon, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    holder.icon.setImageResource(items.get(position).drawable);
    holder.label.setText(items.get(position).label);
    holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(position));
  }

  @Override
  public int getItemCount() {
    return activity.iconRowFolded ? 1 : items.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    final ImageView icon;
    final TextView label;

    ViewHolder(View view) {
      super(view);
      icon = view.findViewById(com.galsaza.lookwebshowdata.R.id.ivIcon);
      label = view.findViewById(com.galsaza.lookwebshowdata.R.id.tvIcon);
    }
  }
}
