/*
 * Writes a fixed value into one MutableState, chosen by kind. The value is true, false, null, a
 * fixed name string, the flipped current Boolean, or a newly built CVRole or CVSchool. Kind 4
 * works differently: it reads the account state, formats the profile's pay floor as text and
 * returns a new MutableState holding that text, leaving state untouched. Every other kind returns
 * Unit.
 */
package app.cv.ui;

import online.melmetor.eligibly.core.AccountModel;
import online.melmetor.eligibly.core.CVRole;
import online.melmetor.eligibly.core.CVSchool;

public final class SetStateAction implements kotlin.jvm.functions.Function0 {

  public final int kind;
  public final androidx.compose.runtime.MutableState state;

  public SetStateAction(androidx.compose.runtime.MutableState state, int kind) {
    this.kind = kind;
    this.state = state;
  }

  @Override
  public Object invoke() {
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    // Many kinds write the same value. Kinds 0, 2, 11, 18, 20 and 22 set true, as does any kind
    // the switch does not list. Kinds 1, 3, 10, 19, 21, 23 and 26 set false, and kinds 5 to 9, 24
    // and 25 set null.
    switch (kind) {
      case 0:
        state.setValue(Boolean.TRUE);
        return unit;
      case 1:
        state.setValue(Boolean.FALSE);
        return unit;
      case 2:
        state.setValue(Boolean.TRUE);
        return unit;
      case 3:
        state.setValue(Boolean.FALSE);
        return unit;
      case 4: {
        androidx.compose.runtime.MutableState accountState = state;
        // For kind 4, state must hold an AccountModel.State, and it is only read.
        AccountModel.State account = (AccountModel.State) accountState.getValue();
        Number payFloor = account.getProfile().getPayFloor();
        String result;
        if (payFloor != null) {
          // For example, a pay floor of 50000.0 gives "50000", 1234.5 gives "1234.5", and a null
          // pay floor gives an empty string.
          double value = payFloor.doubleValue();
          // Whole numbers are shown without a decimal part
          if (value % 1.0 == 0.0) result = String.valueOf((long) value);
          else result = String.valueOf(value);
          if (result == null) result = "";
        } else {
          result = "";
        }
        // Under structural equality, writing a string equal to the held one later does not count
        // as a change.
        return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(result, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
      }
      case 5:
        state.setValue(null);
        return unit;
      case 6:
        state.setValue(null);
        return unit;
      case 7:
        state.setValue(null);
        return unit;
      case 8:
        state.setValue(null);
        return unit;
      case 9:
        state.setValue(null);
        return unit;
      case 10:
        state.setValue(Boolean.FALSE);
        return unit;
      case 11:
        state.setValue(Boolean.TRUE);
        return unit;
      case 12:
        // The state must already hold a non-null Boolean here, or unboxing it throws. Each call
        // flips the value, so true becomes false.
        state.setValue(((Boolean) state.getValue()).booleanValue() ? Boolean.FALSE : Boolean.TRUE);
        return unit;
      case 13:
        // Kinds 13 to 17 each store a different fixed name, so the state holds whichever was
        // chosen last.
        state.setValue("residence");
        return unit;
      case 14:
        state.setValue("passports");
        return unit;
      case 15:
        state.setValue("languages");
        return unit;
      case 16:
        state.setValue("jobTypes");
        return unit;
      case 17:
        state.setValue("currency");
        return unit;
      case 18:
        state.setValue(Boolean.TRUE);
        return unit;
      case 19:
        state.setValue(Boolean.FALSE);
        return unit;
      case 20:
        state.setValue(Boolean.TRUE);
        return unit;
      case 21:
        state.setValue(Boolean.FALSE);
        return unit;
      case 22:
        state.setValue(Boolean.TRUE);
        return unit;
      case 23:
        state.setValue(Boolean.FALSE);
        return unit;
      case 24:
        state.setValue(null);
        return unit;
      case 25:
        state.setValue(null);
        return unit;
      case 26:
        state.setValue(Boolean.FALSE);
        return unit;
      case 27: {
        // Each call builds a fresh object, so two calls never store the same instance.
        CVRole role = new CVRole();
        state.setValue(role);
        return unit;
      }
      case 28: {
        CVSchool school = new CVSchool();
        state.setValue(school);
        return unit;
      }
      default: {
        state.setValue(Boolean.TRUE);
        return unit;
      }
    }
  }
}
