/*
 * Combines Hilt's view model component with the view model factory entry point, leaving all
 * inherited methods to a concrete subclass.
 */
package com.norladex.cloudCommunity;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class CommunityViewModelComponent implements ViewModelComponent,
HiltViewModelFactory.ViewModelFactoriesEntryPoint,
GeneratedComponent {
}
