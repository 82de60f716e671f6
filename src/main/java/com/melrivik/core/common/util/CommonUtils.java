/*
 * Provides string and view helpers: shortening province names, removing one administrative suffix
 * from a region name, measuring a view's unconstrained size, and joining strings with a separator
 * placed before each element.
 */
package com.melrivik.core.common.util;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.melrivik.core.R;
import com.melrivik.core.cache.CoreApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

	/**
	 * 截取省的简称
	 * 
	 * @param provinceName
	 * @return 省简称
	 */
	public static String getProvinceAbbr(String provinceName) {
		// Returns null for empty input or when no Application is available. Names that start with
		// either of the two resource strings keep their first three characters, other names keep
		// their first two, and names of two characters or fewer are returned whole.
		String provinceAbbr = null;

		if (!TextUtils.isEmpty(provinceName)) {
			Application application = CoreApplication.reserved().getApplication();

			if (!ValidateUtils.isEmpty(application)) {
				if (provinceName.startsWith(application.getString(R.string.nei_meng_gu))||provinceName.startsWith(application.getString(R.string.hei_long_jiang))) {
					provinceAbbr = provinceName.substring(0, 3);
				} else {
					if (provinceName.length() > 2) {
						provinceAbbr = provinceName.substring(0, 2);
					} else {
						provinceAbbr = provinceName;
					}
				}
			}
		}
		return provinceAbbr;
	}

	/**
	 * 移除行政区域后缀
	 * 
	 * @param region
	 * @return
	 */
	public static String removeAdminSuffix(String region) {
		String result = "";
		if (!TextUtils.isEmpty(region)) {
			// Only the first match is removed. At any one position the alternatives are tried from
			// left to right, so a name ending in 自治区 loses the whole suffix, not just 自治. Null or
			// empty input gives "".
			String regex = "省|市|自治州|自治区|地区|林区|自治|特别行政区|新区";
			Pattern p = Pattern.compile(regex);
			Matcher matcher = p.matcher(region);
			if (matcher.find()) {
				result = matcher.replaceFirst("");
			} else {
				result = region;
			}
		}
		return result;
	}

	/**
	 * <p>Method: measureWidth</p>
	 * <p>Description: 获得View的宽度</p>
	 *
	 * @param view
	 * @return view的宽度
	 */
	public static int measureWidth(View view) {
		// UNSPECIFIED specs give the view's desired size with no parent limit. Each call runs a
		// full measure pass on the view.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return view.getMeasuredWidth();
	}

	/**
	 * <p>Method: measureHeight</p>
	 * <p>Description: 获得View的高度</p>
	 *
	 * @param view
	 * @return view的高度
	 */
	public static int measureHeight(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return view.getMeasuredHeight();
	}


	/**
	 * <p>Method: joinWithUnderscore</p>
	 * <p>Description: 用"_"拼接多个字符串</p>
	 *
	 * @return 每个字符串前都加"_"拼接的字符串，结果为：_xxx_xxx_xx
	 */
	public static String joinWithUnderscore(String... strings) {
		return joinWith("_", strings);
	}

	/**
	 * <p>Method: joinWith</p>
	 * <p>Description: 用给定的分隔符连接多个字符串（每个字符串前都加分隔符）</p>
	 *
	 * @param separator 给定的分隔符
	 * @param strings   多个字符串
	 * @return 以给定的分隔符拼接的字符串
	 */
	public static String joinWith(String separator, String... strings) {
		// The result is null when ObjectUtils.isEmpty reports the array as empty. Otherwise the
		// separator goes before every element, so ("_", "a", "b") gives "_a_b", and a null element
		// is appended as "null".
		String result = null;
		if (ObjectUtils.isEmpty(strings)) {
			return result;
		} else {
			StringBuilder sb = new StringBuilder();

			for (int i = 0; i < strings.length; i++) {
				sb.append(separator).append(strings[i]);
			}

			result = sb.toString();
		}
		return result;
	}

}
