/*
 * Paged list of invited friends: data holds pageCount and one page of entries. Each entry has a
 * phone number, registration time in milliseconds, team size and an auth flag.
 */
package bellatro.example.com.bellatro.bean;

import java.util.List;

/**
 * 我的好友bean
 */
public class MyFriendsBean {

    /**
     * code : 0
     * data : {"pageCount":1,"list":[{"phone":"...","registerTime":0,"teamNum":0,"flagAuth":0}]}
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int pageCount;//总页数
        private List<ListBean> list;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Kept as a string, so leading zeros and a plus sign survive parsing, where a numeric
             * type would lose them.
             */
            private String phone;
            /**
             * Milliseconds, so 86400000 is one day.
             */
            private long registerTime;//毫秒
            /**
             * Falls back to 0 when the key is missing, so an absent count cannot be told apart
             * from an empty team.
             */
            private int teamNum;//团队人数
            /**
             * A missing key also gives 0, so an entry without the flag shows as not verified.
             */
            private int flagAuth;//0 未认证

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public long getRegisterTime() {
                return registerTime;
            }

            public void setRegisterTime(long registerTime) {
                this.registerTime = registerTime;
            }

            public int getTeamNum() {
                return teamNum;
            }

            public void setTeamNum(int teamNum) {
                this.teamNum = teamNum;
            }

            public int getFlagAuth() {
                return flagAuth;
            }

            public void setFlagAuth(int flagAuth) {
                this.flagAuth = flagAuth;
            }
        }
    }
}
