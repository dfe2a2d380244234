package com.norladex.cloudCommunity;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import com.norladex.cloudCommunity.fragment.GasMeterFragmentInjector;
import com.norladex.cloudCommunity.fragment.MainMineFragmentInjector;
import com.norladex.cloudCommunity.fragment.PrivateMessagesFragmentInjector;
import com.norladex.cloudCommunity.fragment.VillagePostListFragmentInjector;
import com.norladex.cloudCommunity.fragment.PushContentFragmentInjector;
import com.norladex.cloudCommunity.fragment.EditAddressFragmentInjector;
import com.norladex.cloudCommunity.fragment.FragmentInjector;
import com.norladex.cloudCommunity.fragment.communityRepair.CommunityRepairFragmentComponent;
import com.norladex.cloudCommunity.fragment.communityRepair.CommunityRepairRecordFragmentComponent;
import com.norladex.cloudCommunity.mail.MailFragmentComponent;
import com.norladex.cloudCommunity.mail.MailSenderFragmentComponent;
import com.norladex.cloudCommunity.payment.ui.MaintenanceFeeFragmentInjector;
import com.norladex.cloudCommunity.portal.ui.MainPortalInjector;
import com.norladex.cloudCommunity.norvalioEvent.EventAddressListener;
import com.norladex.cloudCommunity.norvalioEvent.SingleEventFragmentInjector;


/**
 * Collects every fragment injector into one abstract type, so one component object can be cast to
 * any of them. Interface order carries no meaning.
 */
public abstract class CommunityFragmentComponent implements GasMeterFragmentInjector,
EditAddressFragmentInjector,
MainMineFragmentInjector,
FragmentInjector,
PrivateMessagesFragmentInjector,
PushContentFragmentInjector,
VillagePostListFragmentInjector,
CommunityRepairFragmentComponent,
CommunityRepairRecordFragmentComponent,
MailFragmentComponent,
MailSenderFragmentComponent,
MaintenanceFeeFragmentInjector,
MainPortalInjector,
EventAddressListener,
SingleEventFragmentInjector,
FragmentComponent,
DefaultViewModelFactories.FragmentEntryPoint,
GeneratedComponent {
}
