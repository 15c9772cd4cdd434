/*
 * Index-based selection and deletion callbacks, plus quantity changes given as a double count and
 * a direction.
 */
package com.eltalin.listener;

public interface ShopCarListener {
	/**
	 * 选中或取消
	 */
	void onSelect(int index, boolean value);

	/**
	 * 修改数量
	 */
	void onNumberChange(double count, boolean isIncrease);

	/**
	 * 删除
	 */
	void onDelete(int index);
}
