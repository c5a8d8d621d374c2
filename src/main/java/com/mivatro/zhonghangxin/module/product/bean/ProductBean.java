/*
 * Holds a product listing as nested read-only data: a status, then folders, each with its name and
 * the titles and ids of its articles. There are no setters or value-taking constructors, so every
 * field is set from outside these methods.
 */
package com.mivatro.zhonghangxin.module.product.bean;

import java.util.List;

//产品目录及文章
public class ProductBean {

    private String status;
    private List<ResultBean> result;

    public String getStatus() {
        return status;
    }

    /**
     * Neither list gets a default here, so getResult and getArticles return null, not an empty
     * list, when nothing has filled them.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String foldername;
        private List<ArticlesBean> articles;

        public String getFoldername() {
            return foldername;
        }

        public List<ArticlesBean> getArticles() {
            return articles;
        }

        public static class ArticlesBean {

            private String title;
            private String id;

            public String getTitle() {
                return title;
            }

            public String getId() {
                return id;
            }
        }
    }
}
