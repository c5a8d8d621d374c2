/*
 * Describes a recorded-course catalog in three levels: a result holding a chapter list, and each
 * chapter holding a video list with name, type, url and id. Beside status, the top level carries
 * two plain Strings, result1 and result2, next to the nested result rather than inside it. Absent
 * lists stay null, so callers check each level before walking it.
 */
package com.mivatro.zhonghangxin.module.home.bean;

import java.util.List;

//录播课程目录, result1 会员类型, result2 会员是否有效("0"失效)
public class RecordedCatalogBean {

    private String status;
    private String result1;
    private String result2;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public String getResult1() {
        return result1;
    }

    public String getResult2() {
        return result2;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ResultListBean> resultList;

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public static class ResultListBean {

            /**
             * chapterNumber is an int, so a missing value reads 0.
             */
            private int chapterNumber;
            private String chapterName;
            /**
             * Videos are stored per chapter; getting every video means walking all chapters in
             * turn.
             */
            private List<VideoBean> video;

            public int getChapterNumber() {
                return chapterNumber;
            }

            public String getChapterName() {
                return chapterName;
            }

            public List<VideoBean> getVideo() {
                return video;
            }

            public static class VideoBean {

                private String name;
                private String type;
                private String url;
                private int id;

                public String getName() {
                    return name;
                }

                public String getType() {
                    return type;
                }

                public String getUrl() {
                    return url;
                }

                public int getId() {
                    return id;
                }
            }
        }
    }
}
