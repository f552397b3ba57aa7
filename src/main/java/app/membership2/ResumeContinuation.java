/*
 * Continuation for the suspending MembershipPresenter.fetchMembershipData. Each resume stores the
 * result, sets the sign bit of label and calls back into that method with this object.
 */
package app.membership2;

public final class ResumeContinuation extends R9.c {
  public int label;
  public Object result;
  public final MembershipPresenter owner;

  public ResumeContinuation(MembershipPresenter owner, R9.c completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      result = MembershipPresenter.fetchMembershipData(this.owner, this);
      return result == Q9.a_2.COROUTINE_SUSPENDED ? result : new L9.m_2(result);
   }
}
