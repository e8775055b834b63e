/*
 * Gives mipmap resource ids for the qd_ images, either as the whole ordered list or as a single id
 * chosen at random.
 */
package tai.mengzhu.circle.util;

import java.util.ArrayList;
import java.util.Random;

import tai.mengzhu.circle.R;

public class ImageviewUtil {
    /**
     * The list is rebuilt on every call and a fresh Random picks an index in [0, size); with the
     * 48 ids below the index runs from 0 to 47, each equally likely.
     */
    public static Integer getimage(){
        ArrayList<Integer> list = getimagelist();
        int index = new Random().nextInt(list.size());
        return list.get(index);
    }
    public static ArrayList<Integer> getimagelist() {
    	// A new list is made on each call, so a caller may change the one it gets without
    	// affecting any other caller.
    	ArrayList<Integer> list=new ArrayList<>();
    	list.add(R.mipmap.qd_01);
		list.add(R.mipmap.qd_02);
		list.add(R.mipmap.qd_03);
		list.add(R.mipmap.qd_04);
		list.add(R.mipmap.qd_05);
		list.add(R.mipmap.qd_06);
		list.add(R.mipmap.qd_07);
		list.add(R.mipmap.qd_08);
		list.add(R.mipmap.qd_09);
		list.add(R.mipmap.qd_10);
		list.add(R.mipmap.qd_11);
		list.add(R.mipmap.qd_12);
		list.add(R.mipmap.qd_13);
		list.add(R.mipmap.qd_14);
		list.add(R.mipmap.qd_15);
		list.add(R.mipmap.qd_16);
		list.add(R.mipmap.qd_17);
		list.add(R.mipmap.qd_18);
		list.add(R.mipmap.qd_19);
		list.add(R.mipmap.qd_21);
		list.add(R.mipmap.qd_22);
		list.add(R.mipmap.qd_23);
		list.add(R.mipmap.qd_24);
		list.add(R.mipmap.qd_25);
		list.add(R.mipmap.qd_26);
		list.add(R.mipmap.qd_27);
		list.add(R.mipmap.qd_28);
		list.add(R.mipmap.qd_29);
		list.add(R.mipmap.qd_30);
		list.add(R.mipmap.qd_31);
		list.add(R.mipmap.qd_32);
		list.add(R.mipmap.qd_33);
		list.add(R.mipmap.qd_34);
		list.add(R.mipmap.qd_35);
		list.add(R.mipmap.qd_36);
		list.add(R.mipmap.qd_37);
		list.add(R.mipmap.qd_38);
		list.add(R.mipmap.qd_39);
		list.add(R.mipmap.qd_40);
		list.add(R.mipmap.qd_41);
		list.add(R.mipmap.qd_42);
		list.add(R.mipmap.qd_43);
		list.add(R.mipmap.qd_45);
		list.add(R.mipmap.qd_46);
		list.add(R.mipmap.qd_47);
		list.add(R.mipmap.qd_48);
		list.add(R.mipmap.qd_49);
		list.add(R.mipmap.qd_50);
		return  list;
	}
}
