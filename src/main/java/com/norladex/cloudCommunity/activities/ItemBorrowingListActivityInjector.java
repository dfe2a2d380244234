package com.norladex.cloudCommunity.activities;

/**
 * 物品借用列表界面注入器
 */
public interface ItemBorrowingListActivityInjector {
  /**
   * ItemBorrowingListActivityBase casts its component to this type and passes the activity here.
   */
  void inject(ItemBorrowingListActivity injectedUnsafe);
}
