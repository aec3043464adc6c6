/*
 * Displays one menu as a modal list popup anchored to a view, and acts as that menu's presenter so
 * menu updates clear the cached width and refresh the list. The constructor or setAnchorView only
 * stores the anchor as pending. show takes it up, configures the popup window, measures the
 * content width once, adds an optional header and shows the popup. While the popup is showing, a
 * global layout listener on the anchor's view tree follows the anchor. Once dismissed, the
 * instance stays dismissed and cannot be shown again.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.appcompat.R;
import android.support.v7.widget.MenuPopupWindow;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Shows one MenuBuilder as a list popup anchored to a view. Submenus open in their own
 * MenuPopupHelper.
 */
final class StandardMenuPopup extends MenuPopup implements View.OnKeyListener, AdapterView.OnItemClickListener, PopupWindow.OnDismissListener, MenuPresenter {

   /**
    * While the popup is showing and not modal, each layout pass checks the anchor. If the anchor
    * is gone or hidden, the popup is dismissed; otherwise show is called again so the popup
    * follows the anchor's new position.
    */
   private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                                                                                 @Override
                                                                                 public void onGlobalLayout() {
                                                                                     if(StandardMenuPopup.this.isShowing() && !StandardMenuPopup.this.popup.isModal()) {
                                                                                         View anchor = StandardMenuPopup.this.anchorView;
                                                                                         if(anchor == null || !anchor.isShown()) {
                                                                                             StandardMenuPopup.this.dismiss();
                                                                                             return;
                                                                                         }
                                                                                         StandardMenuPopup.this.popup.show();
                                                                                     }

                                                                                 }
                                                                             };
   private final Context context;
   private final MenuBuilder menu;
   private final boolean overflowOnly;
   private final MenuAdapter menuAdapter;
   private final int defStyleAttr;
   private final int defStyleRes;
   private final int popupMaxWidth;
   final MenuPopupWindow popup;
   private PopupWindow.OnDismissListener dismissListener;
   View anchorView;
   /**
    * Set by the constructor and by setAnchorView, and copied into anchorView only when showPopup
    * runs, so a later setAnchorView has no effect on a popup that is already showing.
    */
   private View pendingAnchor;
   private Callback callback;
   private ViewTreeObserver treeObserver;
   /**
    * Set in onDismiss and never cleared, which makes isShowing return false and showPopup fail
    * from then on.
    */
   private boolean dismissed;
   /**
    * Cache flag for contentWidth. updateMenuView clears it so the width is measured again on the
    * next show.
    */
   private boolean contentWidthValid;
   private int contentWidth;
   /**
    * Drop-down gravity handed to the popup window in showPopup; it stays 0 until setGravity is
    * called.
    */
   private int gravity = 0;
   private boolean showTitle;

   public StandardMenuPopup(Context context, MenuBuilder menu, View anchorView, int popupStyleAttr, int popupStyleRes, boolean overflowOnly) {
      this.context = context;
      this.menu = menu;
      this.overflowOnly = overflowOnly;
      LayoutInflater inflater = LayoutInflater.from(context);
      this.menuAdapter = new MenuAdapter(menu, inflater, this.overflowOnly);
      this.defStyleAttr = popupStyleAttr;
      this.defStyleRes = popupStyleRes;
      Resources res = context.getResources();
      // The larger of half the screen width and the appcompat preference-dialog width. Example: a
      // 1080px-wide screen gives at least 540. The popup is never measured wider than this.
      this.popupMaxWidth = Math.max(res.getDisplayMetrics().widthPixels / 2, res.getDimensionPixelSize(R.dimen.abc_config_prefDialogWidth));
      this.pendingAnchor = anchorView;
      this.popup = new MenuPopupWindow(this.context, null, this.defStyleAttr, this.defStyleRes);
      menu.addMenuPresenter(this, context);
   }

   @Override
   public void setForceShowIcon(boolean forceShow) {
      this.menuAdapter.setForceShowIcon(forceShow);
   }

   @Override
   public void setGravity(int gravity) {
      this.gravity = gravity;
   }

   /**
    * Returns true if the popup is already showing. Returns false if it was dismissed before or no
    * anchor was given. Otherwise it sets up the window and shows it.
    */
   private boolean showPopup() {
      if(this.isShowing()) {
         return true;
      } else if(this.dismissed) {
         return false;
      } else if(this.pendingAnchor == null) {
         return false;
      } else {
         this.anchorView = this.pendingAnchor;
         this.popup.setOnDismissListener(this);
         this.popup.setOnItemClickListener(this);
         this.popup.setModal(true);
         View anchor = this.anchorView;
         // The global layout listener is added only when no observer is held yet, so repeated
         // calls do not register it twice. onDismiss clears the observer again.
         boolean addGlobalListener = this.treeObserver == null;
         this.treeObserver = anchor.getViewTreeObserver();
         if(addGlobalListener) {
            this.treeObserver.addOnGlobalLayoutListener(this.globalLayoutListener);
         }

         this.popup.setAnchorView(anchor);
         this.popup.setDropDownGravity(this.gravity);
         // The width is measured against popupMaxWidth once and then reused until updateMenuView
         // clears contentWidthValid.
         if(!this.contentWidthValid) {
            this.contentWidth = measureIndividualMenuWidth(this.menuAdapter, null, this.context, this.popupMaxWidth);
            this.contentWidthValid = true;
         }

         this.popup.setContentWidth(this.contentWidth);
         this.popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
         this.popup.setEpicenterBounds(this.getEpicenterBounds());
         // The first show gives the popup its list view, which the key listener and the optional
         // header below attach to before the adapter is set. The second show, at the end, applies
         // the adapter.
         this.popup.show();
         ListView listView = this.popup.getListView();
         listView.setOnKeyListener(this);
         // The header is added only if it was requested and the menu has a title. It is disabled
         // and added as not selectable, so taps on it are not treated as item clicks.
         if(this.showTitle && this.menu.getHeaderTitle() != null) {
            FrameLayout titleItemView = (FrameLayout)LayoutInflater.from(this.context).inflate(R.layout.abc_popup_menu_header_item_layout, listView, false);
            TextView title = (TextView)titleItemView.findViewById(android.R.id.title);
            if(title != null) {
               title.setText(this.menu.getHeaderTitle());
            }

            titleItemView.setEnabled(false);
            listView.addHeaderView(titleItemView, null, false);
         }

         this.popup.setAdapter(this.menuAdapter);
         this.popup.show();
         return true;
      }
   }

   @Override
   public void show() {
      // showPopup also fails after a dismissal, so this exception is thrown for a reused instance
      // as well as for a missing anchor.
      if(!this.showPopup()) {
         throw new IllegalStateException("StandardMenuPopup cannot be used without an anchor");
      }
   }

   @Override
   public void dismiss() {
      if(this.isShowing()) {
         this.popup.dismiss();
      }

   }

   @Override
   public void addMenu(MenuBuilder menu) {
   }

   @Override
   public boolean isShowing() {
      // The dismissed flag takes precedence over the popup window's own state, so a dismissed
      // instance never counts as showing.
      return !this.dismissed && this.popup.isShowing();
   }

   @Override
   public void onDismiss() {
      this.dismissed = true;
      this.menu.close();
      if(this.treeObserver != null) {
         // If the observer captured at show time is no longer alive, the anchor's current observer
         // is fetched so the listener can still be removed from a live target.
         if(!this.treeObserver.isAlive()) {
            this.treeObserver = this.anchorView.getViewTreeObserver();
         }

         this.treeObserver.removeGlobalOnLayoutListener(this.globalLayoutListener);
         this.treeObserver = null;
      }

      // Forwarded only after cleanup. onSubMenuSelected may have handed this listener to a submenu
      // and set it to null.
      if(this.dismissListener != null) {
         this.dismissListener.onDismiss();
      }

   }

   @Override
   public void updateMenuView(boolean cleared) {
      this.contentWidthValid = false;
      if(this.menuAdapter != null) {
         this.menuAdapter.notifyDataSetChanged();
      }

   }

   @Override
   public void setCallback(Callback cb) {
      this.callback = cb;
   }

   @Override
   public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
      // Returns false for a submenu with no visible items, or when the new popup cannot be shown.
      if(!subMenu.hasVisibleItems()) {
         return false;
      } else {
         MenuPopupHelper subPopup = new MenuPopupHelper(this.context, subMenu, this.anchorView, this.overflowOnly, this.defStyleAttr, this.defStyleRes);
         subPopup.setPresenterCallback(this.callback);
         subPopup.setForceShowIcon(MenuPopup.shouldPreserveIconSpacing(subMenu));
         // The dismiss listener moves to the submenu popup and is cleared here, so it fires when
         // the submenu is dismissed instead of when this popup closes.
         subPopup.setOnDismissListener(this.dismissListener);
         this.dismissListener = null;
         this.menu.close(false);
         // The submenu opens at this popup's offsets, and the callback is told about it only if it
         // actually showed.
         if(subPopup.tryShow(this.popup.getHorizontalOffset(), this.popup.getVerticalOffset())) {
            if(this.callback != null) {
               this.callback.onOpenSubMenu(subMenu);
            }

            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
      // Close events for other menus, such as submenus, are ignored here.
      if(menu == this.menu) {
         this.dismiss();
         if(this.callback != null) {
            this.callback.onCloseMenu(menu, allMenusAreClosing);
         }

      }
   }

   @Override
   public boolean flagActionItems() {
      return false;
   }

   @Override
   public void setAnchorView(View anchor) {
      // Only stored as pending; it is used the next time showPopup configures the window.
      this.pendingAnchor = anchor;
   }

   @Override
   public boolean onKey(View v, int keyCode, KeyEvent event) {
      // A release of the Menu key dismisses the popup and consumes the event. Other keys pass through
      // to the list.
      if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_MENU) {
         this.dismiss();
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
      this.dismissListener = listener;
   }

   @Override
   public ListView getListView() {
      return this.popup.getListView();
   }

   @Override
   public void setHorizontalOffset(int x) {
      this.popup.setHorizontalOffset(x);
   }

   @Override
   public void setVerticalOffset(int y) {
      this.popup.setVerticalOffset(y);
   }

   @Override
   public void setShowTitle(boolean showTitle) {
      this.showTitle = showTitle;
   }
}
