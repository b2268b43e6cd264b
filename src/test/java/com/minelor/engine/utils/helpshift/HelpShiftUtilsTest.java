/*
 * Checks the Helpshift bridge by reading what it left in the SDK classes' static fields: the user
 * and metadata taken from a JSON string, which screen was shown with which ApiConfig, the campaign
 * properties and the unread count. Each test launches the game first.
 */
package com.minelor.engine.utils.helpshift;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.helpshift.Core;
import com.helpshift.campaigns.Campaigns;
import com.helpshift.support.ApiConfig;
import com.helpshift.support.Support;
import com.minelor.GameRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HelpShiftUtilsTest {
	@Before
	public void launch() {
		GameRun.launch();
	}

	@Test
	public void contactUsLogsThePlayerInAndHandsOnTheirData() throws Exception {
		// user_id is used both as the Helpshift user id and as the Support user identifier; server
		// and hs-tags go into the metadata, with hs-tags as a String array.
		HelpShiftUtils.ShowContactUs("{\"user_id\":\"42\",\"user_name\":\"Ann\",\"account\":\"ann@example.test\","
				+ "\"server\":\"s1\",\"hs-tags\":[\"vip\",\"android\"]}");
		assertEquals("42 Ann ann@example.test 42", Core.userId + " " + Core.userName + " " + Core.userEmail + " " + Support.userIdentifier);
		HashMap<String, Object> metadata = Support.metadataCallback.call();
		assertEquals("s1", metadata.get("server"));
		assertArrayEquals(new String[] { "vip", "android" }, (String[]) metadata.get("hs-tags"));
		assertEquals("conversation", Support.shown);
		ApiConfig config = Support.shownConfig;
		// Contact us opens a conversation with search shown on a new conversation, without going
		// to the conversation after contact us and without the resolution question.
		assertFalse(config.gotoConversationAfterContactUs);
		assertTrue(config.showSearchOnNewConversation);
		assertFalse(config.showConversationResolutionQuestion);

		Support.shown = null;
		// Text that is not JSON still opens the conversation, but with no user id and empty
		// metadata.
		HelpShiftUtils.ShowContactUs("not json");
		assertEquals("conversation", Support.shown);
		assertNull(Core.userId);
		assertTrue(Support.metadataCallback.call().isEmpty());
	}

	@Test
	public void faqsAllowContactUsAfterViewingOnlyAboveVipLevelZero() {
		// VIP level 0 gives NEVER, while levels 1 and 3 give AFTER_VIEWING_FAQS.
		HelpShiftUtils.ShowFAQs(1);
		assertEquals("faqs", Support.shown);
		assertEquals(Support.EnableContactUs.AFTER_VIEWING_FAQS, Support.shownConfig.enableContactUs);
		HelpShiftUtils.ShowFAQSections("s7", 0);
		assertEquals("faq section s7", Support.shown);
		assertEquals(Support.EnableContactUs.NEVER, Support.shownConfig.enableContactUs);
		HelpShiftUtils.ShowSingleFAQ("f9", 3);
		assertEquals("faq f9", Support.shown);
		assertEquals(Support.EnableContactUs.AFTER_VIEWING_FAQS, Support.shownConfig.enableContactUs);
	}

	@Test
	public void customDataBecomesTheTenCampaignPropertiesAndTheUnreadCountIsTheSdks() {
		// Each key is given its own name in lower case as its value, plus hs-tags; exactly these
		// ten keys become campaign properties, so hs-tags is not one of them.
		String[] keys = { "UserID", "Username", "Server", "OpenUDID", "RegistUDID", "Version", "PaymentAmount",
				"BoundFacebook", "H_STag", "registTime" };
		StringBuilder json = new StringBuilder("{\"hs-tags\":[\"t\"]");
		for (String key : keys) {
			json.append(",\"").append(key).append("\":\"").append(key.toLowerCase()).append('"');
		}
		HelpShiftUtils.SetCustomData(json.append('}').toString());
		for (String key : keys) {
			assertEquals(key.toLowerCase(), Campaigns.properties.get(key));
		}
		assertEquals(10, Campaigns.properties.size());

		// The unread count is read straight from Support.notificationCount.
		Support.notificationCount = 3;
		assertEquals(3, HelpShiftUtils.GetHelpResponseCount());
	}
}
