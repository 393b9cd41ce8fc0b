/*
 * A bottom-anchored dialog that walks the user through picking a province, then a city, then a
 * district from two maps supplied by the caller, and hands the picks to a callback. Each pick goes
 * through setChooseAddressName, which first asks setDataToList to store the value and load the
 * next level into the list. It then updates the three header tabs. When a level has no further
 * entries, or a district was picked, it dismisses the dialog and reports the stored strings. The
 * current depth lives in clickChoosePage. List taps advance it by one, and taps on the city or
 * region tab move it back.
 */
package com.i61.draw.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.i61.cms.R;
import com.i61.draw.course.ExpressInfoChange.AddressChooseAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AddressChooseDialog extends Dialog implements View.OnClickListener , BaseQuickAdapter.OnItemClickListener {

    /**
     * Hold the picks made so far. They stay empty for levels not reached, so a province with no
     * cities is reported with empty city and district.
     */
    private String     mChooseProvince = "";
    private String     mChooseCity     = "";
    private String     mChooseDistrict = "";
    private Context context;

    private TextView   province;
    private TextView   province_line;
    private TextView   province_red_line;

    private TextView   city;
    private TextView   city_line;
    private TextView   city_red_line;

    private TextView   region;
    private TextView   region_red_line;

    private RecyclerView recyclerView;
    private AddressChooseAdapter addressChooseAdapter;

    /**
     * Province name to its city names. The key set, in the map's own iteration order, fills the
     * first level.
     */
    private Map<String, List<String>>          provinceCityMap;
    /**
     * City name to its district names, looked up by city name alone.
     */
    private Map<String, List<String>>                cityRegionMap;

    public AddressChooseDialog(@NonNull Context context, Map<String, List<String>> provinceCityMap, Map<String, List<String>> cityRegionMap,AddressChooseCallBack addressChooseCallBack) {
        super(context, R.style.PopupDialog);
        this.context = context;
        this.provinceCityMap = provinceCityMap;
        this.cityRegionMap   = cityRegionMap;
        mAddressChooseCallBack = addressChooseCallBack;
    }

    /**
     * Starts over at the province level. It relies on the views and adapter bound in onCreate,
     * since setChooseAddressName(0, "") touches them.
     */
    public void reSetState(){
        clickChoosePage = 0;
        mChooseProvince = "";
        mChooseCity     = "";
        mChooseDistrict = "";
        setChooseAddressName(0,"");
    }

    public interface AddressChooseCallBack{
        public void  onAddressCallBack(String p,String c,String d);
    }
    private AddressChooseCallBack mAddressChooseCallBack;

    /**
     * Dismisses first, then passes the three strings to the callback given to the constructor.
     */
    private void onAddressCallBack(String p,String c,String d){
        dismiss();
        mAddressChooseCallBack.onAddressCallBack(p,c,d);
    }

    /**
     * Runs for both list taps and tab taps, with position as the level being entered. If
     * setDataToList reports there is nothing further to list, the address is complete and the
     * header is not updated.
     */
    private void setChooseAddressName(int position, String addressName) {
        if(!setDataToList(position,addressName)){
            onAddressCallBack(mChooseProvince,mChooseCity,mChooseDistrict);
            return;
        };
        switch (position){
            case 0:
                province.setVisibility(View.VISIBLE);
                province.setText("请选择");
                province.setTextColor(Color.parseColor("#ff5b0a"));
                province_line.setVisibility(View.INVISIBLE);
                province_red_line.setVisibility(View.VISIBLE);

                // At the province level the city and region tabs are hidden, which also makes
                // their clicks do nothing in onClick.
                city.setVisibility(View.INVISIBLE);
                city_line.setVisibility(View.INVISIBLE);
                city_red_line.setVisibility(View.INVISIBLE);

                region.setVisibility(View.INVISIBLE);
                region_red_line.setVisibility(View.INVISIBLE);

                break;
            case 1:
                // The chosen province becomes the tab text, which onClick later reads back to
                // reload its cities.
                province.setVisibility(View.VISIBLE);
                province.setText(addressName);
                province.setTextColor(Color.parseColor("#333333"));
                province_line.setVisibility(View.VISIBLE);
                province_red_line.setVisibility(View.INVISIBLE);

                city.setVisibility(View.VISIBLE);
                city.setText("请选择");
                city.setTextColor(Color.parseColor("#ff5b0a"));
                city_line.setVisibility(View.INVISIBLE);
                city_red_line.setVisibility(View.VISIBLE);

                region.setVisibility(View.INVISIBLE);
                region_red_line.setVisibility(View.INVISIBLE);

                break;
            case 2:
                // Province views are left as set by case 1, so only the city and region tabs
                // change here.
                city.setText(addressName);
                city.setTextColor(Color.parseColor("#333333"));
                city_line.setVisibility(View.VISIBLE);
                city_red_line.setVisibility(View.INVISIBLE);
                region.setVisibility(View.VISIBLE);
                region.setText("请选择");
                region.setTextColor(Color.parseColor("#ff5b0a"));
                region_red_line.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }
    /**
     * The level currently shown: 0 provinces, 1 cities, 2 districts. onItemClick increments it, so
     * a value of 3 means a district was just tapped.
     */
    private int clickChoosePage;
    /**
     * Stores addressName for the level and loads the next list, returning true only when something
     * new was shown. For example, if province "A" maps to [X] and X has no districts, tapping A
     * returns true and lists X. Tapping X stores the city, finds nothing for X in cityRegionMap
     * and returns false, so the caller reports (A, X, "").
     */
    private boolean setDataToList(int position, String addressName){
        if(position == 0){
            List<String> dataList = new ArrayList<>();
            Iterator iterator = provinceCityMap.entrySet().iterator();
            while(iterator.hasNext()){
                Map.Entry ey = (Map.Entry) iterator.next();
                dataList.add((String) ey.getKey());
            }
            addressChooseAdapter.setNewData(dataList);
            return true;
        }else if(position == 1){
            mChooseProvince = addressName;
            List<String> list =provinceCityMap.get(addressName);
            if (list!=null&&list.size()!=0){
                addressChooseAdapter.setNewData(list);
                return true;
            }
            return false;
        }else if(position == 2){
            mChooseCity = addressName;
            // A new city invalidates any district chosen under the previous one.
            mChooseDistrict = "";
            List<String> list =cityRegionMap.get(addressName);
            if (list!=null&&list.size()!=0){
                addressChooseAdapter.setNewData(list);
                return true;
            }
            return false;
        }else if(position == 3){
            mChooseDistrict = addressName;
            return false;
        }
        return false;
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case com.i61.draw.live.R.id.close_i:
                dismiss();
                break;
            case com.i61.draw.live.R.id.province:
                reSetState();
                break;
            // Going back to the city level resets the depth to 1, so the next list tap lands on
            // level 2 again.
            case com.i61.draw.live.R.id.city:
                if(city.getVisibility() == View.VISIBLE){
                    clickChoosePage = 1;
                    // The province tab text holds the chosen province name, so the same city list
                    // is rebuilt.
                    setChooseAddressName( 1,province.getText().toString());
                }
                break;
            case com.i61.draw.live.R.id.region:
                if(region.getVisibility() == View.VISIBLE){
                    clickChoosePage = 2;
                    setChooseAddressName( 2,city.getText().toString());
                }
                break;
            default:
                break;
        }
        // Each click is also passed to the analytics tracker, whatever its id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.i61.draw.live.R.layout.address_choose_dialog_layout);
        Window window = getWindow();
        // The window sticks to the bottom of the screen at full width and content height.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        findViewById(com.i61.draw.live.R.id.close_i).setOnClickListener(this);

        province     =   findViewById(com.i61.draw.live.R.id.province);
        province_line=findViewById(com.i61.draw.live.R.id.province_line);
        province_red_line=findViewById(com.i61.draw.live.R.id.province_red_line);
        province.setOnClickListener(this);

        city = findViewById(com.i61.draw.live.R.id.city);
        city_line=findViewById(com.i61.draw.live.R.id.city_line);
        city_red_line=findViewById(com.i61.draw.live.R.id.city_red_line);
        city.setOnClickListener(this);

        region = findViewById(com.i61.draw.live.R.id.region);
        region_red_line=findViewById(com.i61.draw.live.R.id.region_red_line);
        region.setOnClickListener(this);

        recyclerView = findViewById(com.i61.draw.live.R.id.recyclerView);
        addressChooseAdapter = new AddressChooseAdapter();
        // The adapter is bound to the list before the layout manager is set, and onItemClick is
        // its only item listener.
        addressChooseAdapter.bindToRecyclerView(recyclerView);
        addressChooseAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(addressChooseAdapter);
        addressChooseAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Advance the level before using it, so a tap on level n stores the item as level n+1.
        clickChoosePage++;
        setChooseAddressName(clickChoosePage, addressChooseAdapter.getData().get(position));
    }

}
