/*
 * Single shared observer that casts each emitted value to CountryCodeRecord and does nothing else.
 */
package app.ui2;

import androidx.lifecycle.Observer;

import app.data.CountryCodeRecord;

public final class StateObserver implements Observer {
   public static final StateObserver INSTANCE;

   /**
    * Null passes the cast; a value of any other type throws ClassCastException.
    */
   @Override
   public final void onChanged(Object value) {
      // The emitted record is not used further
      CountryCodeRecord record = (CountryCodeRecord) value;
   }

   static {
      INSTANCE = new StateObserver();
   }
}
