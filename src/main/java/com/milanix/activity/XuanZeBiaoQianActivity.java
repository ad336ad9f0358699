/*
 * Lets the user tick at most three of seven checkbox labels and hands them to PublishedActivity.
 * Ticked labels sit in the three slots of str. One shared listener fills the first empty slot when
 * a box is checked and clears the matching slot when it is unchecked, updating an "n/3" counter
 * each time. Tapping the confirm text writes the slots into the static PublishedActivity.bq and
 * closes the screen, while the back image closes without writing it.
 */
package com.milanix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.milanix.R;

public class XuanZeBiaoQianActivity extends Activity {


	private ImageView back;
	private CheckBox cb1;
	private CheckBox cb2;
	private CheckBox cb3;
	private CheckBox cb4;
	private CheckBox cb5;
	private CheckBox cb6;
	private CheckBox cb7;
	private TextView tv_xiangceback;
	private TextView tv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xuanzebiaoqian);
		back = (ImageView) findViewById(R.id.iv_xuanzebiaoqianback);
		cb1 = (CheckBox) findViewById(R.id.cb_1);
		cb2 = (CheckBox) findViewById(R.id.cb_2);
		cb3 = (CheckBox) findViewById(R.id.cb_3);
		cb4 = (CheckBox) findViewById(R.id.cb_4);
		cb5 = (CheckBox) findViewById(R.id.cb_5);
		cb6 = (CheckBox) findViewById(R.id.cb_6);
		cb7 = (CheckBox) findViewById(R.id.cb_7);
		tv = (TextView) findViewById(R.id.tv_zuiduo);
		 tv_xiangceback=(TextView) findViewById(R.id.tv_xiangceback);
		 tv_xiangceback.setOnClickListener(clickLis);
		back.setOnClickListener(clickLis);
		cb1.setOnCheckedChangeListener(onChecked);
		cb2.setOnCheckedChangeListener(onChecked);
		cb3.setOnCheckedChangeListener(onChecked);
		cb4.setOnCheckedChangeListener(onChecked);
		cb5.setOnCheckedChangeListener(onChecked);
		cb6.setOnCheckedChangeListener(onChecked);
		cb7.setOnCheckedChangeListener(onChecked);
	}
	private View.OnClickListener clickLis=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()){
			case R.id.tv_xiangceback:
				// Empty slots stay in the joined string: slots {"A","","C"} give "A,,C", and with
				// nothing ticked the result is ",,".
				String biaoqian=str[0]+","+str[1]+","+str[2];
				Log.i("vawvwa", "===biaoqian==="+biaoqian);
				PublishedActivity.bq=biaoqian;
				finish();
				break;
			case R.id.iv_xuanzebiaoqianback:
				finish();
				break;
			}
		}
	};
	/**
	 * Holds one label per slot, with "" marking a free slot. Field initializers run before
	 * onCreate, so the array is ready before any checkbox can fire.
	 */
	private String[] str={"","",""};
	private CompoundButton.OnCheckedChangeListener onChecked=new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked==true){
				for (int i=0;i<str.length;i++){
					// Takes the first free slot, which may lie between filled ones after an
					// uncheck.
					if (str[i].equals("")){
						str[i]=buttonView.getText().toString();
						// 已选数量，空位可能在中间
						int count=0;
						for (String s:str){
							if (!s.equals("")){
								count++;
							}
						}
						tv.setText(count+"/3");
						return;
					}
					// Reaching i == 2 without returning means all three slots were full.
					// Unchecking the box fires this listener again with isChecked false, and that
					// pass finds no slot to clear and shows 3/3.
					if (i==2){
						Toast.makeText(XuanZeBiaoQianActivity.this, "最多可选三项", Toast.LENGTH_SHORT).show();
						Log.i("awbrs", "====str====="+str[0]+"\t"+str[1]+"\t"+str[2]);
						buttonView.setChecked(false);
						
					}
				}
					
			}else{
				
				// Starts at 3 and loses one for each empty slot after clearing. For example,
				// {"A","B",""} with A unchecked becomes {"","B",""}, and 3 - 2 = 1 is shown as
				// "1/3".
				int num=3;
				for (int i=0;i<str.length;i++){
					// Slots are matched by label text, so every slot holding that text is cleared.
					if (str[i].equals(buttonView.getText().toString())){
						str[i]="";
						
					}
					
				if (str[i].equals("")){
					num=num-1;
				}
				}
				tv.setText(num+"/3");
				
			}
				
		}
	};
}
