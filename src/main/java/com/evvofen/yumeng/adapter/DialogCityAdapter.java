/*
 * Shows cities in a dialog list and tracks which are chosen, in one of two modes picked at
 * construction. With a non-null selectedCities list it is multi-select, capped at 4, and edits
 * that shared list in place. With a null list it is single-select, kept in selectedCity. Each row
 * holder binds a City, colors the name by selection state and turns clicks into CityClickListener
 * callbacks. A city whose name equals the "unknown" string also shows a location icon that calls
 * onLocationClick.
 */
package com.evvofen.yumeng.adapter;

import app.util.ToastHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.Province.City;

import java.util.List;

public class DialogCityAdapter extends RecyclerView.Adapter<DialogCityAdapter.CityViewHolder> {
    private Context context;
    private List<City> cities;
    /**
     * Non-null means multi-select mode. The caller owns this list, and clicks add to it and remove
     * from it directly.
     */
    private List<City> selectedCities;
    /**
     * Used only in single-select mode. It starts null, so no row is highlighted until the first
     * click.
     */
    private City selectedCity;
    private int selectedColor;
    private CityClickListener listener;

    public DialogCityAdapter(Context context, List<City> selectedCities, CityClickListener listener) {
        this.context = context;
        this.selectedCities = selectedCities;
        this.listener = listener;
        selectedColor = context.getResources().getColor(R.color.color_44E1CF);
    }

    public void setData(List<City> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CityViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dialog_provice_city, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder cityViewHolder, int i) {
        cityViewHolder.bind(cities.get(i));
    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }

    public class CityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View rootView;
        TextView nameView;
        ImageView locationIcon;
        City city;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.nameView = rootView.findViewById(R.id.tv_city);
            locationIcon = rootView.findViewById(R.id.iv_loaction);
            rootView.setOnClickListener(this);
        }

        public void bind(City city) {
            this.city = city;
            this.nameView.setTag(city);
            // Only the city named by the unknown string resource shows the location icon. Its
            // click listener is this same holder, so onClick tells the icon apart from the row by
            // view id.
            if (context.getString(R.string.unknown).equals(this.city.getName())) {
                locationIcon.setVisibility(View.VISIBLE);
                locationIcon.setOnClickListener(this);
            } else {
                locationIcon.setVisibility(View.GONE);
            }
            this.nameView.setText(this.city.getName());
            boolean isSelected = false;
            // Selection is matched by code, not identity, so a different City object with the same
            // code still shows as selected.
            if (selectedCities != null) {
                for (City temp : selectedCities)
                    if (temp.getCode().equals(city.getCode())) {
                        isSelected = true;
                        break;
                    }
            } else {
                isSelected = selectedCity != null && city.getCode().equals(selectedCity.getCode());
            }
            nameView.setTextColor(isSelected ? DialogCityAdapter.this.selectedColor
                    : ContextCompat.getColor(context, R.color.color_333333));
        }

        @Override
        public void onClick(View view) {
            // The icon click returns early and never touches the selection. The listener is
            // null-checked only on this path; selection clicks call it directly, so it must be
            // non-null.
            if (view.getId() == R.id.iv_loaction) {
                if (listener != null)
                    listener.onLocationClick();
                return;
            }
            if (selectedCities != null) {
                boolean selected = false;
                for (City temp : selectedCities) {
                    if (temp.getCode().equals(city.getCode())) {
                        selected = true;
                        // Swap in the list's own instance so remove() finds it whether or not City
                        // overrides equals.
                        city = temp;
                        break;
                    }
                }
                if (selected) {
                    selectedCities.remove(city);
                    nameView.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                    listener.onCitySelected(city, false);
                } else {
                    // Caps the list at 4. With 4 already chosen, a fifth click only shows the tip,
                    // formatted with 4, and nothing is added.
                    if (selectedCities.size() >= 4) {
                        ToastHelper.showShortToast(App.getInstance(),
                                String.format(context.getString(R.string.city_max_select_count_tip), 4));
                    } else {
                        selectedCities.add(city);
                        nameView.setTextColor(selectedColor);
                        listener.onCitySelected(city, true);
                    }
                }
            } else {
                // Clicking the city that is already chosen does nothing, so single-select can't be
                // cleared by a click.
                if (selectedCity == null || !city.getCode().equals(selectedCity.getCode())) {
                    selectedCity = city;
                    nameView.setTextColor(selectedColor);
                    listener.onCitySelected(city, true);
                    // A full redraw is needed so the previously chosen row goes back to the
                    // default color.
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * An abstract class rather than an interface, so onLocationClick can default to doing nothing
     * and only onCitySelected must be written.
     */
    public static abstract class CityClickListener {
        public abstract void onCitySelected(City city, boolean v);

        public void onLocationClick() {
        }
    }
}
