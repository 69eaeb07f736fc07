/*
 * Serializable configuration for a local news header: one Healthy block of step and distance
 * figures plus a list of menu entries. Each part is reached only through getters and setters,
 * which store and return references as given without copying or validation. Both nested classes
 * are static, so they can be built and serialized on their own.
 */
package com.renlabex.cms.net.model.news;

import java.io.Serializable;
import java.util.List;

public class LocalNewsHeadConfig implements Serializable {

    private Healthy healthy;
    /**
     * The list reference is shared with whoever passed it in, so changes made outside show through
     * here.
     */
    private List<HeadConfigMenu> menuConfigList;

    public Healthy getHealthy() {
        return healthy;
    }

    public void setHealthy(Healthy healthy) {
        this.healthy = healthy;
    }

    public List<HeadConfigMenu> getMenuConfigList() {
        return menuConfigList;
    }

    public void setMenuConfigList(List<HeadConfigMenu> menuConfigList) {
        this.menuConfigList = menuConfigList;
    }

    /**
     * One header menu entry made of a resource id, a display name and an icon reference.
     */
    public static class HeadConfigMenu implements Serializable {
        private int resourcesId;
        private String name;
        private String icon;

        /**
         * The no-argument form leaves resourcesId at 0 and name and icon null, for code that fills
         * the entry through setters.
         */
        public HeadConfigMenu() {
        }

        /**
         * Sets all three fields in one step; no argument is checked, so null name or icon is kept
         * as is.
         */
        public HeadConfigMenu(int resourcesId, String name, String icon) {
            this.resourcesId = resourcesId;
            this.name = name;
            this.icon = icon;
        }

        public int getResourcesId() {
            return resourcesId;
        }

        public void setResourcesId(int resourcesId) {
            this.resourcesId = resourcesId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Step-count figures held as strings exactly as received; nothing here parses them, so any
     * number formatting is up to the caller.
     */
    public static class Healthy implements Serializable {

        private String todayStepNumber;
        private String surplusStepNumber;
        private String bigCard;
        private String kilometreNumber;

        public String getTodayStepNumber() {
            return todayStepNumber;
        }

        public void setTodayStepNumber(String todayStepNumber) {
            this.todayStepNumber = todayStepNumber;
        }

        public String getBigCard() {
            return bigCard;
        }

        public void setBigCard(String bigCard) {
            this.bigCard = bigCard;
        }

        public String getSurplusStepNumber() {
            return surplusStepNumber;
        }

        public void setSurplusStepNumber(String surplusStepNumber) {
            this.surplusStepNumber = surplusStepNumber;
        }

        public String getKilometreNumber() {
            return kilometreNumber;
        }

        public void setKilometreNumber(String kilometreNumber) {
            this.kilometreNumber = kilometreNumber;
        }
    }
}
