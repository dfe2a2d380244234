/*
 * Abstract base combining Collection with data binding's Observable; it declares no members of its
 * own.
 */
package util.collections;

import java.util.Collection;

import androidx.databinding.Observable;

public abstract class ObservableCollection implements Collection, Observable {
}
