/*
 * An empty outer holder whose nested ListBean carries a product's name, price and intro strings
 * plus two string lists, logos and p_list, all exposed only through getters. price is kept as a
 * string, not a number.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class BrandProductBean {
    public static class ListBean {
        private String name;
        private String price;
        private String intro;
        private List<String> logos;
        private List<String> p_list;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getIntro() {
            return intro;
        }

        public List<String> getLogos() {
            return logos;
        }

        public List<String> getP_list() {
            return p_list;
        }
    }
}
