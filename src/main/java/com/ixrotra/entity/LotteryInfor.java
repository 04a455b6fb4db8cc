/*
 * Carries one result: a count and a prize name as text, two boolean flags, a message and a result
 * code. Unlike the other entities here it is not Serializable, and both booleans are false until
 * set.
 */
package com.ixrotra.entity;

public class LotteryInfor {

    private String shakeCount;
    /**
     * With accessors isLotteryFlag and setLotteryFlag, JavaBeans introspection names this property
     * lotteryFlag, and isShareFlag likewise becomes shareFlag. Field-based and accessor-based
     * mapping therefore use different keys.
     */
    private boolean isLotteryFlag;
    private boolean isShareFlag;
    private String prizeName;
    private String message;
	private String resultCode;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public boolean isShareFlag() {
        return isShareFlag;
    }

    public void setShareFlag(boolean isShareFlag) {
        this.isShareFlag = isShareFlag;
    }

    public String getShakeCount() {
        return shakeCount;
    }

    public void setShakeCount(String shakeCount) {
        this.shakeCount = shakeCount;
    }

    public boolean isLotteryFlag() {
        return isLotteryFlag;
    }

    public void setLotteryFlag(boolean isLotteryFlag) {
        this.isLotteryFlag = isLotteryFlag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

}
