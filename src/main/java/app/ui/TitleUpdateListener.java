package app.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.jalvelin.balasplayer.R;

public final class TitleUpdateListener implements NavController.OnDestinationChangedListener {
   public final TextView titleView;

   public TitleUpdateListener(TextView titleView) {
      this.titleView = titleView;
   }

   @Override
   public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
      TextView titleView = this.titleView;
      int destinationId = destination.getId();
      boolean showLabel = true;
      if (destinationId == R.id.movies_vis || destination.getId() == R.id.search_vis) {
         showLabel = false;
      }

      if (showLabel) {
         titleView.setText(destination.getLabel());
      }

   }
}
