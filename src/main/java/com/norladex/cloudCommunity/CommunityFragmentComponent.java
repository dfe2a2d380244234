package com.norladex.cloudCommunity;

import com.norladex.cloudCommunity.fragment.GasMeterFragmentInjector;
import com.norladex.cloudCommunity.fragment.MainMineFragmentInjector;
import com.norladex.cloudCommunity.fragment.PrivateMessagesFragmentInjector;
import com.norladex.cloudCommunity.fragment.VillagePostListFragmentInjector;
import com.norladex.cloudCommunity.fragment.PushContentFragmentInjector;
import com.norladex.cloudCommunity.fragment.EditAddressFragmentInjector;
import com.norladex.cloudCommunity.fragment.FragmentInjector;
import com.norladex.cloudCommunity.fragment.communityRepair.CommunityRepairFragmentInjector;
import com.norladex.cloudCommunity.fragment.communityRepair.CommunityRepairRecordFragmentInjector;
import com.norladex.cloudCommunity.mail.MailFragmentInjector;
import com.norladex.cloudCommunity.mail.MailSenderFragmentComponent;
import com.norladex.cloudCommunity.payment.ui.MaintenanceFeeFragmentInjector;
import com.norladex.cloudCommunity.portal.ui.MainPortalFragmentInjector;
import com.norladex.cloudCommunity.norvalioEvent.EventAddressListener;
import com.norladex.cloudCommunity.norvalioEvent.SingleEventFragmentInjector;

import zd.a_2;

/**
 * Collects every fragment injector into one abstract type, so one component object can be cast to
 * any of them. The imported a_2 is zd.a_2, so a_2.b_2 means zd.a_2.b_2, and ce.a_2 must stay fully
 * qualified to avoid the clash. Interface order carries no meaning.
 */
public abstract class CommunityFragmentComponent implements GasMeterFragmentInjector,
EditAddressFragmentInjector,
MainMineFragmentInjector,
FragmentInjector,
PrivateMessagesFragmentInjector,
PushContentFragmentInjector,
VillagePostListFragmentInjector,
CommunityRepairFragmentInjector,
CommunityRepairRecordFragmentInjector,
MailFragmentInjector,
MailSenderFragmentComponent,
MaintenanceFeeFragmentInjector,
MainPortalFragmentInjector,
EventAddressListener,
SingleEventFragmentInjector,
vd.c_2,
a_2.b_2,
ce.a_2 {
}
