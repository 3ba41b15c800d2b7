/*
 * Binding adapters that give each RecyclerView one shared BindingRecyclerAdapter. It is created on
 * first use, together with a vertical LinearLayoutManager when the view has none. Items, the row
 * layout, an optional header and click listeners are stored on that adapter. When the items are an
 * ObservableList, any change triggers a full refresh. Rows use the layout id as their view type,
 * the header uses -1, and listeners get data positions with the header taken off.
 */
package com.galrodor.pelbefen.mvvm.binding;

import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrodor.pelbefen.BR;
import com.galrodor.pelbefen.common.ItemClickListener;
import com.galrodor.pelbefen.common.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 的绑定：每行用 layoutId 的绑定布局，item 变量是该行的数据，可选一个头部
 */
public class RecyclerBindingAdapters {

  @BindingAdapter({"items", "itemLayout", "header"})
  public static <T> void setRecyclerData(RecyclerView view, List<T> items, @LayoutRes int layoutId, View header) {
    // All three attributes must be bound together, since requireAll defaults to true.
    BindingRecyclerAdapter adapter = adapterOf(view);
    adapter.setData(items, layoutId, header);
  }

  public static <T> void setItems(RecyclerView view, List<T> items, @LayoutRes int layoutId, View header) {
    // Lets code set the data directly, with the same effect as the binding.
    setRecyclerData(view, items, layoutId, header);
  }

  /**
   * itemListener hears a click on a row, childListener a click on one of the clickableIds views of
   * a row (without childListener, itemListener hears it with that view). Positions count the data
   * rows only (the header is not counted).
   */
  @BindingAdapter({"itemClickListener", "itemChildClickListener", "clickableIds"})
  public static void setItemClickListeners(RecyclerView view, ItemClickListener itemListener,
      OnItemClickListener childListener, int[] clickableIds) {
    BindingRecyclerAdapter adapter = adapterOf(view);
    // Listeners are attached to rows in onBindViewHolder, so the full refresh below is needed to
    // give rows already shown the new listeners.
    adapter.itemListener = itemListener;
    adapter.childListener = childListener;
    adapter.clickableIds = clickableIds;
    adapter.notifyDataSetChanged();
  }

  /**
   * A list view model hears the clicks on its rows.
   */
  @BindingAdapter({"viewModel", "itemChildClickListener", "clickableIds"})
  public static void setRecyclerViewModel(RecyclerView view, ItemClickListener viewModel,
      OnItemClickListener childListener, int[] clickableIds) {
    // Same as itemClickListener, for layouts that pass their view model as the row listener.
    setItemClickListeners(view, viewModel, childListener, clickableIds);
  }

  @BindingAdapter("itemDecoration")
  public static void setItemDecoration(RecyclerView view, RecyclerView.ItemDecoration decoration) {
    // A null decoration leaves the existing ones in place.
    if (decoration == null) {
      return;
    }
    // Compared by identity, so repeated bindings do not add the same decoration twice.
    for (int i = 0; i < view.getItemDecorationCount(); i++) {
      if (view.getItemDecorationAt(i) == decoration) {
        return;
      }
    }
    view.addItemDecoration(decoration);
  }

  private static BindingRecyclerAdapter adapterOf(RecyclerView view) {
    // A layout manager set elsewhere is kept.
    if (view.getLayoutManager() == null) {
      view.setLayoutManager(new LinearLayoutManager(view.getContext()));
    }
    RecyclerView.Adapter current = view.getAdapter();
    // Reusing the adapter lets later bindings update the same data and listeners. Any other
    // adapter is replaced.
    if (current instanceof BindingRecyclerAdapter) {
      return (BindingRecyclerAdapter) current;
    }
    BindingRecyclerAdapter adapter = new BindingRecyclerAdapter();
    view.setAdapter(adapter);
    return adapter;
  }

  private static class BindingRecyclerAdapter extends RecyclerView.Adapter<BindingHolder> {

    /**
     * Resource ids are positive, so -1 cannot clash with a row layout id.
     */
    private static final int TYPE_HEADER = -1;

    /**
     * Never null: setData turns null into an empty list.
     */
    private List<?> items = new ArrayList<>();
    /**
     * Also serves as the view type of every data row.
     */
    private int layoutId;
    private View header;
    ItemClickListener itemListener;
    OnItemClickListener childListener;
    int[] clickableIds;

    /**
     * Every kind of change triggers a full refresh, with no per-row animation.
     */
    private final ObservableList.OnListChangedCallback<ObservableList<?>> listCallback =
        new SimpleBindableCallback<ObservableList<?>>() {
          @Override public void onChanged(ObservableList<?> sender) {
            notifyDataSetChanged();
          }

          @Override public void onItemRangeChanged(ObservableList<?> sender, int positionStart, int itemCount) {
            notifyDataSetChanged();
          }

          @Override public void onItemRangeInserted(ObservableList<?> sender, int positionStart, int itemCount) {
            notifyDataSetChanged();
          }

          @Override public void onItemRangeMoved(ObservableList<?> sender, int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
          }

          @Override public void onItemRangeRemoved(ObservableList<?> sender, int positionStart, int itemCount) {
            notifyDataSetChanged();
          }
        };

    @SuppressWarnings("unchecked")
    void setData(List<?> newItems, int layoutId, View header) {
      // A null list shows as empty rows, keeping only the header if there is one.
      if (newItems == null) {
        newItems = new ArrayList<>();
      }
      // Binding the same list again does not register a second callback. An old observable list is
      // unhooked so it stops refreshing this adapter.
      if (newItems != items) {
        if (items instanceof ObservableList) {
          ((ObservableList<?>) items).removeOnListChangedCallback((ObservableList.OnListChangedCallback) listCallback);
        }
        if (newItems instanceof ObservableList) {
          ((ObservableList<?>) newItems).addOnListChangedCallback((ObservableList.OnListChangedCallback) listCallback);
        }
        items = newItems;
      }
      this.layoutId = layoutId;
      // A new header is detached from its current parent, for example the layout it was inflated
      // in, so RecyclerView can hold it. The header already in use is left alone.
      if (header != null && header.getParent() instanceof ViewGroup && header != this.header) {
        ((ViewGroup) header.getParent()).removeView(header);
      }
      this.header = header;
      notifyDataSetChanged();
    }

    private int headerCount() {
      return header == null ? 0 : 1;
    }

    @Override public int getItemViewType(int position) {
      // With a header, position 0 is the header and position 1 shows item 0.
      return position < headerCount() ? TYPE_HEADER : layoutId;
    }

    @Override public int getItemCount() {
      // For example, a header with 3 items gives 4 rows.
      return headerCount() + items.size();
    }

    @NonNull @Override public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      if (viewType == TYPE_HEADER) {
        // A view can have only one parent, so the header is detached again before it is reused as
        // a row.
        if (header.getParent() instanceof ViewGroup) {
          ((ViewGroup) header.getParent()).removeView(header);
        }
        // RecyclerView needs its own layout params; the header gets full width and wraps its
        // height.
        if (header.getLayoutParams() == null) {
          header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A null binding marks the header holder, which onBindViewHolder skips.
        return new BindingHolder(header, null);
      }
      // viewType holds the layout id returned by getItemViewType.
      ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
      return new BindingHolder(binding.getRoot(), binding);
    }

    @Override public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
      if (holder.binding == null) {
        return;
      }
      int index = position - headerCount();
      // The row layout must declare a variable named item, or the row shows no data.
      holder.binding.setVariable(BR.item, items.get(index));
      holder.binding.executePendingBindings();
      // Set on every bind, so a removed listener clears the old one. The position is read at click
      // time, so it stays right after items move.
      holder.itemView.setOnClickListener(itemListener == null ? null
          : v -> itemListener.onItemClick(v, holder.getAdapterPosition() - headerCount()));
      if (clickableIds != null) {
        for (int id : clickableIds) {
          // Ids not present in the row are skipped.
          View child = holder.itemView.findViewById(id);
          if (child != null) {
            child.setOnClickListener(v -> {
              int at = holder.getAdapterPosition() - headerCount();
              // childListener takes precedence; without it, itemListener hears the click with the
              // child view.
              if (childListener != null) {
                childListener.onItemChildClick(v, at);
              } else if (itemListener != null) {
                itemListener.onItemClick(v, at);
              }
            });
          }
        }
      }
    }
  }

  private static class BindingHolder extends RecyclerView.ViewHolder {

    /**
     * Null for the header row.
     */
    final ViewDataBinding binding;

    BindingHolder(View itemView, ViewDataBinding binding) {
      super(itemView);
      this.binding = binding;
    }
  }
}
