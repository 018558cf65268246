/*
 * Fills a LinearLayout with one TextView row per banner; a tap posts a RouteEvent carrying the
 * banner, the tapped row and its index. Rows are appended to whatever the layout already holds.
 */
package com.welnefen.cxh.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnefen.cxh.bus.RxBus;
import com.welnefen.cxh.event.RouteEvent;
import com.welnefen.cxh.model.ActionLinkRoute;
import com.welnefen.cxh.model.Banner;

import java.util.List;
import java.util.function.BooleanSupplier;

/** Lists banners as rows of text; a tap posts the banner's route on RxBus. */
final class BannerList {
  private BannerList() {
  }

  static void add(LinearLayout list, List<?> banners) {
    // Treats every user as signed in, so rows from this overload open even for banners that need a
    // login.
    add(list, banners, () -> true);
  }

  /** A banner that needs a signed-in user opens only when loggedIn answers true. */
  static void add(LinearLayout list, List<?> banners, BooleanSupplier loggedIn) {
    if (banners == null) {
      return;
    }
    for (Object item : banners) {
      Banner banner = (Banner) item;
      TextView row = new TextView(list.getContext());
      row.setText(banner.getTitle());
      row.setPadding(0, 16, 0, 16);
      // The index the row is about to take: with two rows already in the layout, the first new
      // banner gets position 2.
      int position = list.getChildCount();
      row.setOnClickListener(v -> {
        // A login-only banner tapped while signed out does nothing, and the row stays enabled.
        if (banner.isLogin() && !loggedIn.getAsBoolean()) {
          return;
        }
        // Disabled until ActionRouteManager has handled the route.
        v.setEnabled(false);
        ActionLinkRoute route = new ActionLinkRoute();
        route.setBanner(banner);
        route.setView(v);
        route.setPosition(position);
        RxBus.post(new RouteEvent(route));
      });
      list.addView(row);
    }
  }
}
