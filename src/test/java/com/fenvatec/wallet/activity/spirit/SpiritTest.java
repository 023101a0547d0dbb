/*
 * Opens a spirit's details screen with the first spirit of the spirit list file, then follows one
 * of its rows. The income row leads to the income details, which must request that spirit's id and
 * list its total and daily amounts. The skills row leads to the skill details, which must request
 * the spirit's skill ids and type and show their descriptions.
 */
package com.fenvatec.wallet.activity.spirit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.WalletTestCase;
import com.fenvatec.wallet.entity.QueryWizardListInfo;
import com.fenvatec.wallet.entity.SpiritInfo;
import com.fenvatec.wallet.stub.GameServer;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** A spirit's income details, a spirit's skills (both from the spirit's details). */
public class SpiritTest extends WalletTestCase {

    @Test
    public void incomeDetailsOfASpirit() throws Exception {
        Activity details = openLuckyPick();
        details.findViewById(R.id.llSpiritIncomeDetails).performClick();
        Activity income = next();
        assertTrue(income instanceof SpiritIncomeDetailsActivity);
        // The id comes from the spirit that openLuckyPick passes in.
        assertEquals("40011", waitForRequest("wizard/queryWizardAmountList").params.get("wizardId"));
        String shown = texts(income.getWindow().getDecorView());
        assertTrue(shown.contains("Total income: \n 156.4321 CF\n2026.12.11\n3.2500 CF\n2026.12.10\n4.1000 CF\n"));
    }

    @Test
    public void skillsOfASpirit() throws Exception {
        Activity details = openLuckyPick();
        details.findViewById(R.id.ll_sprite_skill).performClick();
        Activity skills = next();
        assertTrue(skills instanceof SpiritSkillDetailsActivity);
        GameServer.Request request = waitForRequest("wizard/queryWizardSkill");
        // Both skill ids travel in one comma-separated value.
        assertEquals("1,2", request.params.get("skillId"));
        assertEquals("1", request.params.get("wizardType"));
        String shown = texts(skills.getWindow().getDecorView());
        assertTrue(shown.contains("Type\nMining spirit\nSkill 1\nMining yield +10% while power is above half.\nSkill 2\n"));
    }

    /** The details of the first spirit of the list, started as MySpiritFragment starts them. */
    private Activity openLuckyPick() throws Exception {
        signIn();
        // The path is resolved against the working directory, so the file is found only when that
        // directory holds the stubs folder. UTF-8 keeps any non-ASCII text intact.
        String json = new String(Files.readAllBytes(Paths.get("stubs/data/api/wizard/queryWizardList.json")),
                StandardCharsets.UTF_8);
        // Gson fills QueryWizardListInfo, and the first entry of data.wizardList is kept.
        SpiritInfo spirit = new Gson().fromJson(json, QueryWizardListInfo.class).data.wizardList.get(0);
        // The spirit travels as the SpiritInfo extra.
        return start(SpiritDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SpiritDetailsActivity.class).putExtra("SpiritInfo", spirit));
    }
}
