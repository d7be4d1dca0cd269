/*
 * Lists provinces in a dialog with exactly one highlighted. The highlighted one is the first
 * province by default and changes on row taps. bind paints the chosen row with white text on the
 * accent color and all others with dark text on colorPrimaryDark. A tap updates the selection,
 * tells ProvinceSelectListener the old and new province, then redraws every row.
 */
package com.evvofen.yumeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.Province;

import java.util.List;

public class DialogProvinceAdapter extends RecyclerView.Adapter<DialogProvinceAdapter.ProvinceViewHolder> {
    private Context context;
    private List<Province> provinces;
    private Province selectedProvince;
    private int selectedColor;
    private ProvinceSelectListener listener;

    public DialogProvinceAdapter(Context context, List<Province> provinces, @NonNull ProvinceSelectListener listener) {
        this.context = context;
        this.provinces = provinces;
        // Preselects the first province, so a non-empty list always opens with one row
        // highlighted.
        if (provinces != null && !provinces.isEmpty()) {
            this.selectedProvince = this.provinces.get(0);
        }
        this.listener = listener;
        this.selectedColor = this.context.getResources().getColor(R.color.color_44E1CF);
    }

    @NonNull
    @Override
    public ProvinceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ProvinceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dialog_provice_city, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProvinceViewHolder provinceViewHolder, int i) {
        provinceViewHolder.bind(provinces.get(i));
    }

    @Override
    public int getItemCount() {
        return provinces == null ? 0 : provinces.size();
    }

    public class ProvinceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View rootView;
        TextView nameView;
        Province province;

        public ProvinceViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            nameView = rootView.findViewById(R.id.tv_city);
            rootView.setOnClickListener(this);
        }

        public void bind(Province province) {
            this.province = province;
            nameView.setTag(this.province);
            nameView.setText(this.province.getName());
            // Compared by reference, so only the exact object held in selectedProvince counts as
            // chosen, even if another has the same name.
            boolean isSelected = this.province == selectedProvince;
            if (isSelected) {
                nameView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
            rootView.setBackgroundColor(isSelected ? selectedColor : context.getResources().getColor(R.color.colorPrimaryDark));
        }

        @Override
        public void onClick(View view) {
            // Tapping the already chosen province fires no callback.
            if (selectedProvince == province)
                return;
            Province originalProvince = selectedProvince;
            selectedProvince = province;
            rootView.setBackgroundColor(selectedColor);
            // originalProvince is null only when the list was null or empty when the adapter was
            // built.
            listener.onProvinceChanged(originalProvince, selectedProvince);
            // Redraws all rows so the previous row loses its highlight.
            notifyDataSetChanged();
        }
    }

    public interface ProvinceSelectListener {
        void onProvinceChanged(Province originalProvince, Province selectedProvince);
    }
}
